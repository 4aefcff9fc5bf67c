// Stand-in for the backend's requirement calls and its text check: requirements users publish
// (title, description, a budget in whole hundreds, pictures), open (status 1) until their publisher
// cancels them (status 0); other users offer one of their trust tickets (a listing of theirs on sale,
// worth no more than the budget) to an open requirement. Publishing refuses the words the text check
// (TextCheckCalls) names.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class RequirementCalls {
    static void register(BackendServer s) {
        State st = s.state;
        for (JsonObject q : State.list(st.seed.get("requirements"))) {
            st.requirements.add(q);
            st.nextRequirementId = Math.max(st.nextRequirementId, q.get("requirementId").getAsLong() + 1);
        }

        s.post("requirement/new", r -> {
            long user = r.user();
            String title = r.str("title") == null ? "" : r.str("title").trim();
            if (title.isEmpty()) throw new BackendServer.Refusal(1001, "需求不能为空");
            long budget = r.num("budget");
            if (budget < 100 || budget % 100 != 0) throw new BackendServer.Refusal(1001, "预算要是100的倍数");
            if (!TextCheckCalls.words(st, title + " " + (r.str("desc") == null ? "" : r.str("desc"))).isEmpty()) throw new BackendServer.Refusal(1014, "输入内容包含敏感字");
            JsonObject q = State.obj("requirementId", st.nextRequirementId++, "userId", user, "title", title, "desc", r.str("desc"),
                    "budget", budget, "images", r.body.has("images") && r.body.get("images").isJsonArray() ? r.body.get("images") : new JsonArray(),
                    "createdTime", OrderCalls.now(), "status", 1, "offers", new JsonArray());
            st.requirements.add(q);
            return view(st, q);
        });
        s.post("open/requirement/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.requirements.size() - 1; i >= 0; i--) {
                if (open(st.requirements.get(i))) out.add(view(st, st.requirements.get(i)));
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("open/user/requirement/queryList", r -> {
            long publisher = r.num("userId");
            st.user(publisher);
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.requirements.size() - 1; i >= 0; i--) {
                JsonObject q = st.requirements.get(i);
                if (q.get("userId").getAsLong() == publisher && open(q)) out.add(view(st, q));
            }
            return out;
        });
        s.post("user/requirement/myList", r -> {
            long user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.requirements.size() - 1; i >= 0; i--) {
                if (st.requirements.get(i).get("userId").getAsLong() == user) out.add(view(st, st.requirements.get(i)));
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("requirement/offer", r -> {
            long user = r.user();
            JsonObject q = find(st, r.num("requirementId"));
            if (q.get("userId").getAsLong() == user) throw new BackendServer.Refusal(1006, "不能参与自己的需求");
            if (!open(q)) throw new BackendServer.Refusal(1008, "需求已取消");
            if (TrustInfoCalls.tickets(st, user, q.get("budget").getAsBigDecimal()).stream()
                    .noneMatch(t -> t.get("productId").getAsLong() == r.num("productId"))) throw new BackendServer.Refusal(1012, "诺券不可用");
            for (JsonObject o : State.list(q.get("offers"))) {
                if (o.get("userId").getAsLong() == user) throw new BackendServer.Refusal(1008, "您已参与该需求");
            }
            q.getAsJsonArray("offers").add(State.obj("userId", user, "productId", r.num("productId"), "createdTime", OrderCalls.now()));
            return null;
        });
        s.post("requirement/changeStatus", r -> {
            JsonObject q = find(st, r.num("requirementId"));
            if (q.get("userId").getAsLong() != r.user()) throw new BackendServer.Refusal(1009, "只有发布者可以取消需求");
            if (!open(q)) throw new BackendServer.Refusal(1008, "需求已取消");
            if (r.num("status") != 0) throw new BackendServer.Refusal(1001, "需求状态不正确");
            q.addProperty("status", 0);
            return view(st, q);
        });
    }

    private static boolean open(JsonObject q) {
        return q.get("status").getAsInt() == 1;
    }

    private static JsonObject find(State st, long id) {
        for (JsonObject q : st.requirements) if (q.get("requirementId").getAsLong() == id) return q;
        throw new BackendServer.Refusal(1003, "需求不存在");
    }

    /** Requirement as the app reads it, with its publisher and the offers (each a ticket and the user who offered it). */
    private static JsonObject view(State st, JsonObject q) {
        JsonArray offers = new JsonArray();
        for (JsonObject o : State.list(q.get("offers"))) {
            JsonObject offer = TrustInfoCalls.ticket(st, st.product(o.get("productId").getAsLong()));
            offer.add("createdTime", o.get("createdTime"));
            offer.add("publisher", st.publisher(o.get("userId").getAsLong()));
            offers.add(offer);
        }
        return State.obj("requirementId", q.get("requirementId"), "title", q.get("title"), "desc", q.get("desc"),
                "budget", q.get("budget"), "images", st.pics(q.get("images")), "createdTime", q.get("createdTime"),
                "status", q.get("status"), "statusName", open(q) ? "征集中" : "已取消", "offerCount", offers.size(),
                "offers", offers, "publisher", st.publisher(q.get("userId").getAsLong()));
    }
}
