// Stand-in for the backend's distribution calls: a seller sets a share (proportion) on a product for
// all of their distributors or for chosen ones; an order a distributor's client places is marked with
// the distributor and each line's share then in force, and the distributor earns it once the order is
// paid. The lists of the seller's distributors, the distributor's clients and products, and their sums
// are computed from that. Who came through whom (the invitation and shared links, opened outside the
// app) is seed data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class DistributionCalls {
    private static final List<String> PAID = Arrays.asList("paid", "delivering", "finish");
    private static final BigDecimal MAX_RATE = new BigDecimal("0.5");

    static void register(BackendServer s) {
        State st = s.state;
        JsonObject seed = st.seed.getAsJsonObject("distribution");
        st.partners.addAll(State.list(seed.get("partners")));
        for (JsonObject c : State.list(seed.get("clients"))) st.clientOf.put(c.get("userId").getAsLong(), c.get("distributorId").getAsLong());
        for (JsonObject r : State.list(seed.get("rates"))) st.product(r.get("productId").getAsLong()).add("distributionRate", r.get("rate"));
        for (JsonObject o : st.orders) stamp(st, o);

        s.post("distribution/setProportions", r -> {
            JsonObject p = own(st, r);
            BigDecimal proportion = r.body.has("proportion") ? r.body.get("proportion").getAsBigDecimal() : BigDecimal.ZERO;
            if (proportion.signum() <= 0 || proportion.compareTo(MAX_RATE) >= 0) throw new BackendServer.Refusal(1001, "分成比例需大于0且小于50%");
            if (rate(p).signum() > 0 && rate(p).compareTo(proportion) != 0) throw new BackendServer.Refusal(1013, "分成比例一旦设置不能修改");
            p.addProperty("distributionRate", proportion);
            p.addProperty("isSpecial", r.body.has("isAll") && !r.body.get("isAll").getAsBoolean());
            return null;
        });
        s.post("distribution/product/distributorList", r -> {
            JsonObject p = own(st, r);
            List<JsonObject> out = new ArrayList<>();
            for (long d : distributors(st, p.get("publishedBy").getAsLong())) {
                JsonObject v = st.publisher(d);
                v.addProperty("isSpecialDestributorsSelected", State.ids(p.get("specialDistributors")).contains(d));
                out.add(v);
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("distribution/product/manageDistributor", r -> {
            JsonObject p = own(st, r);
            if (rate(p).signum() <= 0) throw new BackendServer.Refusal(1013, "请先设置分成比例");
            JsonArray chosen = new JsonArray();
            for (JsonObject d : State.list(r.body.get("userIds"))) {
                if (!d.has("isSpecialDestributorsSelected") || !d.get("isSpecialDestributorsSelected").getAsBoolean()) continue;
                partner(st, p.get("publishedBy").getAsLong(), d.get("userId").getAsLong());
                chosen.add(d.get("userId"));
            }
            p.add("specialDistributors", chosen);
            p.addProperty("isSpecial", true);
            return null;
        });

        // The distributor's side.
        s.post("distribution/sellerCenter", r -> {
            long user = r.user();
            if (!st.user(user).has("distributorCode")) throw new BackendServer.Refusal(1009, "您还不是分销商");
            JsonObject v = st.publisher(user);
            v.addProperty("income", earned(orders(st, o -> distributor(o) == user)));
            return v;
        });
        s.post("distribution/distributor/broker", r -> {
            long user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject link : st.partners) {
                if (link.get("distributorId").getAsLong() != user) continue;
                long seller = link.get("sellerId").getAsLong();
                JsonArray products = new JsonArray();
                for (JsonObject p : st.products.values()) {
                    if (p.get("publishedBy").getAsLong() == seller && State.onSale(p) && allowed(st, p, user)) products.add(delegated(st, p));
                }
                if (products.size() == 0) continue;
                JsonObject v = st.publisher(seller);
                v.add("products", products);
                out.add(0, v);
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("distribution/officalProducts", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.products.values()) {
                if (State.onSale(p) && rate(p).signum() > 0 && official(st, p.get("publishedBy").getAsLong())) out.add(0, delegated(st, p));
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("distribution/distributor/orderProgress", r -> {
            long user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : orders(st, o -> distributor(o) == user)) {
                if (r.str("label") == null || r.str("label").equals(OrderCalls.state(o)[2])) out.add(OrderCalls.view(st, o, user));
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });

        // The seller's distributors.
        s.post("distribution/distributor/manager", r -> {
            long user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (long d : distributors(st, user)) {
                JsonObject v = st.publisher(d);
                v.addProperty("proxyNum", delegatedProducts(st, user, d, false).size());
                out.add(0, v);
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("distribution/distributor/managerDetail", r -> {
            long user = r.user(), d = r.num("userId");
            partner(st, user, d);
            List<JsonObject> through = orders(st, o -> o.get("sellerId").getAsLong() == user && distributor(o) == d);
            Set<Long> customers = new LinkedHashSet<>();
            for (JsonObject o : through) customers.add(o.get("buyerId").getAsLong());
            JsonObject v = st.publisher(d);
            v.addProperty("income", earned(through));
            v.addProperty("customerNum", customers.size());
            v.addProperty("proxyNum", delegatedProducts(st, user, d, false).size());
            v.addProperty("proxyNow", delegatedProducts(st, user, d, true).size());
            return v;
        });
        s.post("distribution/distributor/brokerRecord", r -> {
            long user = r.user(), d = r.num("userId");
            partner(st, user, d);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : orders(st, o -> o.get("sellerId").getAsLong() == user && distributor(o) == d)) out.add(record(st, o));
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("distribution/distributor/list", r -> {
            long user = r.user(), d = r.num("userId");
            partner(st, user, d);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : delegatedProducts(st, user, d, false)) {
                JsonObject v = delegated(st, p);
                v.addProperty("state", State.onSale(p) ? "selling" : "finish");
                v.addProperty("stateName", State.onSale(p) ? "代理中" : "已下架");
                out.add(v);
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("distribution/removeRelation", r -> {
            long user = r.user(), d = r.num("userId");
            st.partners.remove(partner(st, user, d));
            for (JsonObject p : st.products.values()) {
                if (p.get("publishedBy").getAsLong() == user && p.has("specialDistributors")) p.getAsJsonArray("specialDistributors").remove(State.GSON.toJsonTree(d));
            }
            return null;
        });

        // Clients: a distributor's (isDistributor) or a seller's buyers.
        s.post("distribution/seller/manager", r -> {
            long user = r.user();
            boolean asDistributor = r.body.has("isDistributor") && r.body.get("isDistributor").getAsBoolean();
            Map<Long, List<JsonObject>> byBuyer = new LinkedHashMap<>();
            for (JsonObject o : orders(st, o -> mine(o, user, asDistributor))) {
                byBuyer.computeIfAbsent(o.get("buyerId").getAsLong(), k -> new ArrayList<>()).add(o);
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Long, List<JsonObject>> e : byBuyer.entrySet()) {
                JsonObject last = e.getValue().get(0);
                JsonObject v = st.publisher(e.getKey());
                v.addProperty("income", asDistributor ? earned(e.getValue()) : paidTotal(e.getValue()));
                v.add("lastBuyService", record(st, last).get("title"));
                v.add("lastBuyTime", last.get("createdTime"));
                if (!asDistributor && last.has("distributorId")) v.add("fromName", st.user(distributor(last)).get("realname"));
                out.add(v);
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("distribution/seller/managerDetail", r -> {
            List<JsonObject> bought = clientOrders(st, r);
            JsonObject last = bought.get(0);
            int completed = 0;
            for (JsonObject o : bought) if (o.get("state").getAsString().equals("finish")) completed++;
            JsonObject v = st.publisher(r.num("userId"));
            v.addProperty("buyNum", bought.size());
            v.addProperty("completedNum", completed);
            v.addProperty("cumulativeAmount", r.body.has("isDistributor") && r.body.get("isDistributor").getAsBoolean() ? earned(bought) : paidTotal(bought));
            if (last.has("distributorId")) v.add("lastFromName", st.user(distributor(last)).get("realname"));
            v.add("productInfo", record(st, last));
            return v;
        });
        s.post("distribution/seller/buyRecord", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : clientOrders(st, r)) out.add(record(st, o));
            return State.page(out, r.num("page"), r.num("limit"));
        });
    }

    /** Marks an order a distributor's client places with the distributor and each line's share then in force. */
    static void stamp(State st, JsonObject o) {
        Long d = st.clientOf.get(o.get("buyerId").getAsLong());
        if (d == null) return;
        for (JsonObject l : State.list(o.get("lines"))) {
            JsonObject p = st.product(l.get("productId").getAsLong());
            if (!allowed(st, p, d)) continue;
            l.add("distributionRate", p.get("distributionRate"));
            o.addProperty("distributorId", d);
        }
    }

    static BigDecimal rate(JsonObject p) {
        return p.has("distributionRate") ? p.get("distributionRate").getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** A distributor may sell a product with a share set, of a seller they work with (or an official one), unless it is kept for chosen distributors. */
    private static boolean allowed(State st, JsonObject p, long d) {
        long seller = p.get("publishedBy").getAsLong();
        boolean special = p.has("isSpecial") && p.get("isSpecial").getAsBoolean();
        return rate(p).signum() > 0 && (distributors(st, seller).contains(d) || official(st, seller))
                && (!special || State.ids(p.get("specialDistributors")).contains(d));
    }

    private static boolean official(State st, long user) {
        JsonObject u = st.user(user);
        return u.has("officialCertificated") && u.get("officialCertificated").getAsBoolean();
    }

    static List<Long> distributors(State st, long seller) {
        List<Long> out = new ArrayList<>();
        for (JsonObject link : st.partners) if (link.get("sellerId").getAsLong() == seller) out.add(link.get("distributorId").getAsLong());
        return out;
    }

    /** The seller's relation with the distributor, refused when there is none. */
    private static JsonObject partner(State st, long seller, long d) {
        for (JsonObject link : st.partners) {
            if (link.get("sellerId").getAsLong() == seller && link.get("distributorId").getAsLong() == d) return link;
        }
        throw new BackendServer.Refusal(1014, "合作关系不存在");
    }

    /** The seller's products the distributor may sell (only those on sale when asked). */
    private static List<JsonObject> delegatedProducts(State st, long seller, long d, boolean onSale) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            if (p.get("publishedBy").getAsLong() == seller && allowed(st, p, d) && (!onSale || State.onSale(p))) out.add(p);
        }
        return out;
    }

    /** The product of the request's productId, when the caller published it. */
    private static JsonObject own(State st, BackendServer.Req r) {
        JsonObject p = st.product(r.num("productId"));
        if (p.get("publishedBy").getAsLong() != r.user()) throw new BackendServer.Refusal(1009, "只能设置自己发布的商品");
        return p;
    }

    private static long distributor(JsonObject o) {
        return o.has("distributorId") ? o.get("distributorId").getAsLong() : 0;
    }

    private static boolean mine(JsonObject o, long user, boolean asDistributor) {
        return asDistributor ? distributor(o) == user : o.get("sellerId").getAsLong() == user;
    }

    /** The orders that match, newest first. */
    private static List<JsonObject> orders(State st, Predicate<JsonObject> match) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.orders) if (match.test(o)) out.add(0, o);
        return out;
    }

    /** The request's client's orders with the caller as seller or (isDistributor) distributor; none is refused. */
    private static List<JsonObject> clientOrders(State st, BackendServer.Req r) {
        long user = r.user(), client = r.num("userId");
        boolean asDistributor = r.body.has("isDistributor") && r.body.get("isDistributor").getAsBoolean();
        List<JsonObject> out = orders(st, o -> o.get("buyerId").getAsLong() == client && mine(o, user, asDistributor));
        if (out.isEmpty()) throw new BackendServer.Refusal(1015, "客户不存在");
        return out;
    }

    /** The distributor's share of the paid orders: each line's price x count x its share. */
    private static BigDecimal earned(List<JsonObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            if (!PAID.contains(o.get("state").getAsString())) continue;
            for (JsonObject l : State.list(o.get("lines"))) {
                if (!l.has("distributionRate")) continue;
                sum = sum.add(l.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(l.get("count").getAsLong()))
                        .multiply(l.get("distributionRate").getAsBigDecimal()));
            }
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal paidTotal(List<JsonObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            if (PAID.contains(o.get("state").getAsString())) sum = sum.add(o.get("totalFee").getAsBigDecimal().subtract(o.get("redPacketDiscount").getAsBigDecimal()));
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** ProductDelegated of a product: what a distributor sells and earns on it. */
    private static JsonObject delegated(State st, JsonObject p) {
        JsonArray pics = st.pics(p.get("pictures"));
        return State.obj("productId", p.get("productId"), "title", p.get("title"), "desc", p.get("desc"), "price", p.get("price"),
                "image", pics.size() > 0 ? pics.get(0) : null, "distributionRate", rate(p),
                "distributionAmount", p.get("price").getAsBigDecimal().multiply(rate(p)).setScale(2, RoundingMode.HALF_UP));
    }

    /** An order as a purchase record (ProductDelegated / SellerBuyItem): its first product, state, buyer and distributor. */
    private static JsonObject record(State st, JsonObject o) {
        JsonObject v = delegated(st, st.product(State.list(o.get("lines")).get(0).get("productId").getAsLong()));
        String[] state = OrderCalls.state(o);
        v.add("orderSn", o.get("orderSn"));
        v.addProperty("state", state[0]);
        v.addProperty("stateName", OrderCalls.stateName(st, o));
        v.add("time", o.get("createdTime"));
        v.add("price", o.get("totalFee"));
        v.add("buyerInfo", st.publisher(o.get("buyerId").getAsLong()));
        if (o.has("distributorId")) {
            v.add("fromId", o.get("distributorId"));
            v.add("fromName", st.user(distributor(o)).get("realname"));
        }
        return v;
    }
}
