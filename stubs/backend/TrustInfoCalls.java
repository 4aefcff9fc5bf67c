// Stand-in for the backend's trust-ticket calls. A seller's trust level grants a quota of tickets
// and a top unit price (seed "trustLevels"); each listing of theirs is a ticket at its price. The
// listings on sale hold their value on sale (price x stock, "published"), the seller's finished
// sales are served ("serverd"), the rest of the quota is unpublished (what may still be put on
// sale), and what remains to be served before an upgrade is the quota less the served.
// A ticket pays towards another user's order or requirement worth at least its price, as many times
// as its stock and the quota left to serve allow. Bought tickets are the user's paid orders.
// An upgrade, once the quota is served, costs 4.88% of the served value: an order of the user's own,
// listed nowhere, whose payment raises the level.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

class TrustInfoCalls {
    private static final BigDecimal UPGRADE_RATE = new BigDecimal("0.0488");
    private static final List<String> PAID = List.of("paid", "delivering", "finish");

    static void register(BackendServer s) {
        State st = s.state;
        s.post("user/voucher/myInfo", r -> info(st, r.user()));
        // What may still be put on sale: the unpublished quota, and the level's top unit price.
        s.post("user/voucher/publishLimit", r -> {
            JsonObject info = info(st, r.user());
            return State.obj("total", info.get("total"), "available", info.get("unpublish"), "priceLimit", level(st, r.user()).get("priceLimit"));
        });
        s.post("user/voucher/myBalance", r -> {
            long user = r.user();
            if (r.num("buyerId") == user) throw new BackendServer.Refusal(1006, "不能与自己交换");
            BigDecimal fee = r.body.has("totalFee") ? r.body.get("totalFee").getAsBigDecimal() : BigDecimal.ZERO;
            return tickets(st, user, fee);
        });
        s.post("user/voucher/myPublish", r -> {
            long user = r.user();
            JsonArray indexs = new JsonArray();
            for (JsonObject p : st.products.values()) {
                if (p.get("publishedBy").getAsLong() == user) indexs.add(index(st, p));
            }
            List<JsonObject> out = new ArrayList<>();
            if (indexs.size() > 0) out.add(State.obj("level", st.user(user).get("trustLevel"), "indexs", indexs));
            return out;
        });
        s.post("voucher/detailForSeller", r -> {
            JsonObject p = st.product(r.num("productId"));
            if (p.get("publishedBy").getAsLong() != r.user()) throw new BackendServer.Refusal(1009, "只能查看自己发布的诺券");
            List<JsonObject> buyers = new ArrayList<>();
            List<Long> seen = new ArrayList<>();
            for (JsonObject o : st.orders) {
                long buyer = o.get("buyerId").getAsLong();
                if (units(o, p, PAID) > 0 && !seen.contains(buyer)) {
                    seen.add(buyer);
                    buyers.add(st.publisher(buyer));
                }
            }
            return State.obj("product", st.productView(p.get("productId").getAsLong(), r.viewer(), false), "info", index(st, p), "buyers", buyers);
        });
        s.post("user/voucher/myBought", r -> {
            long user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                JsonObject o = st.orders.get(i);
                if (o.get("buyerId").getAsLong() != user || !PAID.contains(o.get("state").getAsString()) || o.has("level")) continue;
                JsonObject p = st.product(State.list(o.get("lines")).get(0).get("productId").getAsLong());
                JsonObject seller = st.publisher(o.get("sellerId").getAsLong());
                out.add(State.obj("sn", o.get("orderSn"), "name", p.get("title"), "amount", amount(o), "createTime", o.get("createdTime"),
                        "trustLevel", seller.get("trustLevel"), "trustIndex", trustIndex(st, p), "avatar", seller.get("avatar"),
                        "realname", seller.get("realname")));
            }
            return State.page(out, r.num("page"), r.num("limit")).get("data");
        });
        s.post("voucher/detailForBuyer", r -> {
            long user = r.user();
            for (JsonObject o : st.orders) {
                if (!o.get("orderSn").getAsString().equals(r.str("sn")) || o.get("buyerId").getAsLong() != user
                        || !PAID.contains(o.get("state").getAsString())) continue;
                JsonObject p = st.product(State.list(o.get("lines")).get(0).get("productId").getAsLong());
                List<JsonObject> traces = new ArrayList<>();
                traces.add(State.obj("message", "已下单", "createdTime", o.get("createdTime")));
                if (o.has("shipper")) {
                    JsonObject sh = o.getAsJsonObject("shipper");
                    traces.add(State.obj("message", "已发货 " + sh.get("shipperName").getAsString(), "createdTime", sh.get("createdTime")));
                }
                if (o.get("state").getAsString().equals("finish")) traces.add(State.obj("message", "已完成"));
                return State.obj("product", st.productView(p.get("productId").getAsLong(), user, false),
                        "seller", st.publisher(o.get("sellerId").getAsLong()), "traces", traces);
            }
            throw new BackendServer.Refusal(1011, "订单不存在");
        });
        s.post("user/levelUp", r -> {
            long user = r.user();
            JsonObject info = info(st, user);
            BigDecimal remain = info.get("remain").getAsBigDecimal();
            if (remain.signum() > 0) throw new BackendServer.Refusal(1013, "您还需完成" + remain + "元服务额度才能升级");
            int next = info.get("level").getAsInt() + 1;
            if (State.list(st.seed.get("trustLevels")).stream().noneMatch(l -> l.get("level").getAsInt() == next)) {
                throw new BackendServer.Refusal(1013, "已是最高诺级");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : st.orders) {
                if (o.get("sellerId").getAsLong() == user && o.get("state").getAsString().equals("finish")) {
                    items.add(State.obj("message", "订单" + o.get("orderSn").getAsString() + " 已服务 ¥" + o.get("totalFee").getAsString(),
                            "createdTime", o.get("createdTime")));
                }
            }
            BigDecimal fee = info.get("serverd").getAsBigDecimal().multiply(UPGRADE_RATE).setScale(2, RoundingMode.HALF_UP);
            String sn = "L" + user + "-" + next;
            st.orders.removeIf(o -> o.get("orderSn").getAsString().equals(sn));
            st.orders.add(State.obj("orderSn", sn, "buyerId", user, "sellerId", user, "lines", List.of(), "addressId", 0, "state", "waitPay",
                    "createdTime", OrderCalls.now(), "totalFee", fee, "redPacketDiscount", 0, "level", next, "hiddenBuyer", true, "hiddenSeller", true));
            return State.obj("orderSn", sn, "totalFee", fee, "needPayFee", fee, "payMethods", List.of(4, 6, 9), "items", items);
        });
    }

    /** The seed's row for the user's trust level: its quota and top unit price. */
    static JsonObject level(State st, long user) {
        JsonObject out = null;
        for (JsonObject l : State.list(st.seed.get("trustLevels"))) {
            if (l.get("level").getAsInt() == st.user(user).get("trustLevel").getAsInt()) out = l;
        }
        return out;
    }

    /** The user's trust summary (MyPublishedInfo). */
    static JsonObject info(State st, long user) {
        int level = st.user(user).get("trustLevel").getAsInt();
        BigDecimal total = level(st, user).get("quota").getAsBigDecimal(), published = BigDecimal.ZERO, served = BigDecimal.ZERO;
        for (JsonObject p : st.products.values()) {
            if (p.get("publishedBy").getAsLong() == user && State.onSale(p)) published = published.add(SellingCalls.value(p));
        }
        for (JsonObject o : st.orders) {
            if (o.get("sellerId").getAsLong() == user && o.get("state").getAsString().equals("finish")) served = served.add(o.get("totalFee").getAsBigDecimal());
        }
        return State.obj("level", level, "total", total, "published", published, "serverd", served,
                "unpublish", total.subtract(published).subtract(served).max(BigDecimal.ZERO),
                "remain", total.subtract(served).max(BigDecimal.ZERO));
    }

    /** The user's tickets (listings on sale) worth no more than the fee, each with the SKU it pays with and how many of it can still be exchanged. */
    static List<JsonObject> tickets(State st, long user, BigDecimal fee) {
        BigDecimal remain = info(st, user).get("remain").getAsBigDecimal();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            BigDecimal price = p.get("price").getAsBigDecimal();
            if (p.get("publishedBy").getAsLong() != user || !State.onSale(p) || price.compareTo(fee) > 0) continue;
            JsonObject sku = null;
            for (JsonObject k : State.list(p.get("skus"))) if (sku == null || sku.get("balance").getAsLong() == 0) sku = k;
            long canExchange = Math.min(sku.get("balance").getAsLong(), remain.divide(sku.get("price").getAsBigDecimal(), 0, RoundingMode.DOWN).longValue());
            JsonObject t = ticket(st, p);
            t.add("currentSku", State.obj("skuCode", sku.get("skuCode"), "canExchange", canExchange));
            out.add(t);
        }
        return out;
    }

    /** A listing as a ticket: its title and price, its publisher's level and its number among their listings. */
    static JsonObject ticket(State st, JsonObject p) {
        return State.obj("productId", p.get("productId"), "title", p.get("title"), "price", p.get("price"),
                "trustLevel", st.user(p.get("publishedBy").getAsLong()).get("trustLevel"), "trustIndex", trustIndex(st, p),
                "createdTime", p.get("createdTime"));
    }

    /** IndexsItem of a listing: the units being served, unsold, served; nothing here buys a ticket back. */
    private static JsonObject index(State st, JsonObject p) {
        return State.obj("productId", p.get("productId"), "name", p.get("title"), "createTime", p.get("createdTime"), "amount", p.get("price"),
                "trustLevel", st.user(p.get("publishedBy").getAsLong()).get("trustLevel"), "trustIndex", trustIndex(st, p),
                "serving", units(st, p, List.of("paid", "delivering")), "serverd", units(st, p, List.of("finish")),
                "unsold", stock(p), "repuchased", 0);
    }

    private static int trustIndex(State st, JsonObject p) {
        int index = 0;
        for (JsonObject q : st.products.values()) {
            if (q.get("publishedBy").equals(p.get("publishedBy"))) index++;
            if (q == p) break;
        }
        return index;
    }

    private static long stock(JsonObject p) {
        long stock = 0;
        for (JsonObject sku : State.list(p.get("skus"))) stock += sku.get("balance").getAsLong();
        return stock;
    }

    private static long units(State st, JsonObject p, List<String> states) {
        long units = 0;
        for (JsonObject o : st.orders) units += units(o, p, states);
        return units;
    }

    private static long units(JsonObject o, JsonObject p, List<String> states) {
        long units = 0;
        if (!states.contains(o.get("state").getAsString())) return 0;
        for (JsonObject l : State.list(o.get("lines"))) if (l.get("productId").equals(p.get("productId"))) units += l.get("count").getAsLong();
        return units;
    }

    /** An order's total in whole yuan, as the ticket views carry it. */
    private static long amount(JsonObject o) {
        return o.get("totalFee").getAsBigDecimal().setScale(0, RoundingMode.HALF_UP).longValue();
    }
}
