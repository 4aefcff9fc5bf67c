// Stand-in for the backend's review calls: a buyer reviews the product of a finished order once
// (score, text the text check passes, uploaded pictures), and lists the reviews written.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ReviewCalls {

    static void register(BackendServer s) {
        State st = s.state;
        s.post("product/evaluation/new", r -> {
            long user = r.user();
            JsonObject o = OrderCalls.find(st, r.str("orderSN"));
            if (o.get("buyerId").getAsLong() != user) throw new BackendServer.Refusal(1009, "只有买家可以评价");
            if (!o.get("state").getAsString().equals("finish")) throw new BackendServer.Refusal(1008, "订单完成后才能评价");
            if (o.has("evaluated")) throw new BackendServer.Refusal(1008, "该订单已评价");
            boolean bought = false;
            for (JsonObject l : State.list(o.get("lines"))) bought |= l.get("productId").getAsLong() == r.num("linkID");
            if (!bought) throw new BackendServer.Refusal(1003, "订单中没有该商品");
            String text = r.str("content") == null ? "" : r.str("content").trim();
            if (text.isEmpty()) throw new BackendServer.Refusal(1001, "请输入评论");
            List<String> words = TextCheckCalls.words(st, text);
            if (!words.isEmpty()) throw new BackendServer.Refusal(1013, "评论含有不允许的词：" + String.join("、", words));
            long score = r.num("compositeScore");
            if (score < 1 || score > 5) throw new BackendServer.Refusal(1001, "请为商品评分");
            st.evaluations.add(State.obj("productId", r.num("linkID"), "userId", user, "orderSn", o.get("orderSn"), "compositeScore", score,
                    "text", text, "pictures", r.body.has("images") ? r.body.get("images") : new JsonArray(), "createdTime", OrderCalls.now()));
            o.addProperty("evaluated", true);
            return null;
        });
        s.post("user/evaluation/myList", r -> {
            long user = r.num("userId") == 0 ? r.user() : r.num("userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : st.evaluations) if (e.get("userId").getAsLong() == user) out.add(st.evaluation(e));
            out.sort((a, b) -> b.get("createdTime").getAsString().compareTo(a.get("createdTime").getAsString()));
            return State.page(out, r.num("page"), r.num("limit"));
        });
    }
}
