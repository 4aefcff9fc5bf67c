// Stand-in for the backend's recommendation calls: the products on sale a user may recommend, page
// by page, each marked when the user has chosen it; the user's chosen products; and the saving of
// the choice (up to six products).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RecommendationCalls {
    static void register(BackendServer s) {
        State st = s.state;
        // Each user's chosen product ids, in the order saved.
        Map<Long, List<Long>> chosen = new HashMap<>();

        s.post("recommendation/queryList", r -> {
            List<Long> mine = chosen.getOrDefault(r.user(), new ArrayList<>());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.products.values()) {
                if (State.onSale(p)) out.add(item(st, p, mine.contains(p.get("productId").getAsLong())));
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("recommendation/user/queryList", r -> {
            long user = r.num("userId");
            List<JsonObject> out = new ArrayList<>();
            for (long id : chosen.getOrDefault(user, new ArrayList<>())) out.add(item(st, st.product(id), true));
            return State.obj("realname", st.user(user).get("realname"), "products", out);
        });
        s.post("recommendation/user/update", r -> {
            long user = r.user();
            List<Long> ids = r.ids("productIds");
            if (ids.size() > 6) throw new BackendServer.Refusal(1001, "最多添加6个");
            chosen.put(user, ids);
            return null;
        });
    }

    /** ProductsItem: a product as the recommendation lists show it. */
    private static JsonObject item(State st, JsonObject p, boolean chosen) {
        JsonArray pics = st.pics(p.get("pictures"));
        return State.obj("productId", p.get("productId"), "productTitle", p.get("title"), "productDesciption", p.get("desc"),
                "productPrice", p.get("price"), "productPic", pics.size() > 0 ? pics.get(0) : null,
                "rewardRate", DistributionCalls.rate(p), "status", p.get("status"), "statusName", State.onSale(p) ? "出售中" : "已下架",
                "userId", p.get("publishedBy"), "isMyRecommend", chosen);
    }
}
