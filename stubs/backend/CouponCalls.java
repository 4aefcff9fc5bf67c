// Stand-in for the backend's red packet and coupon lists: the user's red packets split by whether
// each can still be used (money left, not expired), the orders a red packet went to, the red packets
// that fit a product, and the user's product coupons from the seed, split by expiry.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class CouponCalls {
    static void register(BackendServer s) {
        State st = s.state;
        s.post("user/redPacket/list", r -> {
            long user = r.user();
            List<JsonObject> usable = new ArrayList<>(), unusable = new ArrayList<>();
            for (JsonObject red : st.redPackets) {
                if (red.get("userId").getAsLong() != user) continue;
                // Usable for an order of any amount: money left and not expired.
                (OrderCalls.usable(red, user, BigDecimal.ONE) ? usable : unusable).add(OrderCalls.redView(red));
            }
            JsonObject page = State.page(r.num("status") == 1 ? unusable : usable, r.num("page"), r.num("limit"));
            page.addProperty("usableCount", usable.size());
            page.addProperty("unusableCount", unusable.size());
            return page;
        });
        s.post("user/redPacket/orderList", r -> {
            long user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                JsonObject o = st.orders.get(i);
                if (o.get("buyerId").getAsLong() == user && o.has("redPacketId") && o.get("redPacketId").getAsLong() == r.num("redPacketId")) {
                    out.add(OrderCalls.view(st, o, user));
                }
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("product/redPacket/list", r -> {
            long user = r.user();
            BigDecimal price = st.product(r.num("productId")).get("price").getAsBigDecimal();
            List<JsonObject> usable = new ArrayList<>();
            for (JsonObject red : st.redPackets) if (OrderCalls.usable(red, user, price)) usable.add(OrderCalls.redView(red));
            JsonObject page = State.page(usable, 1, 100);
            page.addProperty("usableCount", usable.size());
            return page;
        });
        // Status -1: coupons not yet expired; -10: expired ones.
        s.post("user/coupon/myList", r -> {
            long user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : State.list(st.seed.get("coupons"))) {
                boolean usable = c.get("expireAt").getAsLong() > System.currentTimeMillis();
                if (c.get("userId").getAsLong() != user || usable != (r.num("status") == -1)) continue;
                JsonObject p = st.productView(c.get("productId").getAsLong(), user, false);
                out.add(State.obj("title", c.get("title"), "productId", c.get("productId"), "couponPic", p.get("thumbnailPath"),
                        "validityTimeStr", "有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(c.get("expireAt").getAsLong())));
            }
            return out;
        });
    }
}
