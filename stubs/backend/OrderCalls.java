// Stand-in for the backend's cart, order, red packet and delivery calls: cart lines, totals with the
// red packet that fits, orders with their sn and state moves, lists by state, shipping records. The
// payment calls (order/pay/zj, payzj/*) are a billing service's: they answer unpaid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

class OrderCalls {
    /** state, its name (a service order's after "/"), the buyer's and the seller's list label. */
    private static final String[][] STATES = {{"waitPay", "待付款", "pay", "pay"}, {"paid", "待发货/待服务", "confirm", "serve"},
            {"delivering", "配送中/服务中", "confirm", "confirm"}, {"finish", "已完成", "evaluate", "evaluate"},
            {"cancel", "已取消", "cancel", "cancel"}, {"repurchasing", "重新购买待支付", "pay", "pay"},
            {"refundRequested", "退款申请中", "refunding", "refunding"}, {"deliveringRefundRequested", "退款申请中", "refunding", "refunding"},
            {"refundRefused", "卖家拒绝退款", "refunding", "refunding"}, {"arbitrating", "平台仲裁中", "refunding", "refunding"},
            {"tradeOff", "交易关闭", "cancel", "cancel"}, {"exchangeRequested", "交换待确认", "exchange", "exchange"}};

    static void register(BackendServer s) {
        State st = s.state;
        for (JsonObject c : State.list(st.seed.get("carts"))) {
            c.addProperty("shoppingCartId", st.nextCartId++);
            st.carts.computeIfAbsent(c.remove("userId").getAsLong(), k -> new ArrayList<>()).add(c);
        }
        st.redPackets.addAll(State.list(st.seed.get("redPackets")));
        for (JsonObject o : State.list(st.seed.get("orders"))) st.orders.add(order(st, o));

        s.post("user/shoppingCart/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject line : cart(st, r.user())) {
                JsonObject v = st.productView(line.get("productId").getAsLong(), r.viewer(), false);
                JsonObject sku = st.sku(st.product(line.get("productId").getAsLong()), line.get("skuCode").getAsString());
                for (JsonElement e : v.getAsJsonArray("skuInfos")) {
                    if (e.getAsJsonObject().get("skuCode").equals(sku.get("skuCode"))) v.add("currentSku", e);
                }
                v.add("price", sku.get("price"));
                v.add("limit", v.getAsJsonObject("currentSku").get("buyLimit"));
                for (String k : new String[]{"shoppingCartId", "count", "skuCode", "templateId", "templateContent"}) v.add(k, line.get(k));
                out.add(v);
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("user/shoppingCart/update", r -> {
            JsonObject line = line(st, r.user(), r.num("shoppingCartId"));
            JsonObject sku = st.sku(st.product(line.get("productId").getAsLong()), line.get("skuCode").getAsString());
            if (r.num("count") < 1) throw new BackendServer.Refusal(1001, "数量不正确");
            if (r.num("count") > sku.get("balance").getAsLong()) throw new BackendServer.Refusal(1004, "剩余库存不足");
            line.addProperty("count", r.num("count"));
            return null;
        });
        s.post("user/shoppingCart/delete", r -> {
            List<Long> ids = r.ids("shoppingCartIds");
            cart(st, r.user()).removeIf(l -> ids.contains(l.get("shoppingCartId").getAsLong()));
            return null;
        });
        s.post("user/order/coupon/calculate", r -> {
            long user = r.user();
            BigDecimal total = total(st, r.body.getAsJsonArray("products"));
            JsonObject red = pickRed(st, user, r.num("redPacketId"), total);
            BigDecimal discount = red == null ? BigDecimal.ZERO : discount(red, total);
            return State.obj("totalFee", total, "redPacketDiscount", discount, "needPayFee", total.subtract(discount),
                    "productCouponDiscount", 0, "redPacket", red == null ? null : redView(red), "redPacketId", red == null ? 0 : red.get("redPacketId"));
        });
        s.post("user/order/coupon/redPacketList", r -> {
            long user = r.user();
            BigDecimal total = total(st, r.body.getAsJsonArray("products"));
            List<JsonObject> usable = new ArrayList<>();
            for (JsonObject red : st.redPackets) if (usable(red, user, total)) usable.add(redView(red));
            JsonObject page = State.page(usable, 1, 100);
            page.addProperty("usableCount", usable.size());
            return page;
        });

        s.post("order/new", r -> {
            long user = r.user();
            JsonArray items = r.body.getAsJsonArray("products");
            if (items == null || items.size() == 0) throw new BackendServer.Refusal(1001, "请选择要购买的商品");
            JsonArray lines = new JsonArray();
            for (JsonObject i : State.list(items)) {
                JsonObject p = st.product(i.get("productId").getAsLong());
                if (!State.onSale(p)) throw new BackendServer.Refusal(1004, "商品已下架");
                String code = i.has("skuCode") && !i.get("skuCode").isJsonNull() ? i.get("skuCode").getAsString() : State.list(p.get("skus")).get(0).get("skuCode").getAsString();
                JsonObject sku = st.sku(p, code);
                long count = i.get("quantity").getAsLong();
                if (count < 1 || count > sku.get("balance").getAsLong()) throw new BackendServer.Refusal(1004, "剩余库存不足");
                if (p.get("publishedBy").getAsLong() == user) throw new BackendServer.Refusal(1006, "不能购买自己的商品");
                lines.add(State.obj("productId", p.get("productId"), "skuCode", code, "count", count, "price", sku.get("price")));
            }
            long seller = st.product(lines.get(0).getAsJsonObject().get("productId").getAsLong()).get("publishedBy").getAsLong();
            long addressId = r.num("addressId");
            if (addressId != 0 && address(st, user, addressId) == null) throw new BackendServer.Refusal(1007, "收货地址不存在");
            JsonObject o = order(st, State.obj("buyerId", user, "sellerId", seller, "lines", lines, "addressId", addressId,
                    "message", r.str("message"), "state", "waitPay"));
            BigDecimal total = o.get("totalFee").getAsBigDecimal();
            JsonObject red = pickRed(st, user, r.num("redPacketId") == 0 ? -1 : r.num("redPacketId"), total);
            if (red != null) {
                BigDecimal discount = discount(red, total);
                red.addProperty("balance", red.get("balance").getAsBigDecimal().subtract(discount));
                o.add("redPacketId", red.get("redPacketId"));
                o.addProperty("redPacketDiscount", discount);
            }
            for (JsonObject i : State.list(items)) {
                long cartId = i.has("shoppingCartId") ? i.get("shoppingCartId").getAsLong() : 0;
                cart(st, user).removeIf(l -> l.get("shoppingCartId").getAsLong() == cartId);
            }
            DistributionCalls.stamp(st, o);
            st.orders.add(o);
            return view(st, o, user);
        });
        s.post("user/order/myList", r -> {
            long user = r.user();
            boolean sell = "sell".equals(r.str("type"));
            String label = r.str("label");
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                JsonObject o = st.orders.get(i);
                if (o.get(sell ? "sellerId" : "buyerId").getAsLong() != user || o.has(sell ? "hiddenSeller" : "hiddenBuyer")) continue;
                if (label != null && !label.equals(label(o, sell))) continue;
                out.add(view(st, o, user));
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("user/order/info", r -> view(st, mine(st, r), r.viewer()));
        s.post("order/detail", r -> view(st, mine(st, r), r.viewer()));
        s.post("order/cancel", r -> {
            JsonObject o = mine(st, r);
            move(o, "waitPay", "cancel", "只有待付款的订单可以取消");
            for (JsonObject red : st.redPackets) {
                if (o.has("redPacketId") && red.get("redPacketId").equals(o.get("redPacketId"))) {
                    red.addProperty("balance", red.get("balance").getAsBigDecimal().add(o.get("redPacketDiscount").getAsBigDecimal()));
                }
            }
            return null;
        });
        s.post("user/order/delete", r -> {
            JsonObject o = mine(st, r);
            if (!Arrays.asList("finish", "cancel", "tradeOff").contains(o.get("state").getAsString())) {
                throw new BackendServer.Refusal(1008, "订单未完成，不能删除");
            }
            o.addProperty(o.get("buyerId").getAsLong() == r.user() ? "hiddenBuyer" : "hiddenSeller", true);
            return null;
        });
        s.post("order/confirm", r -> confirm(st, r));
        s.post("order/repurchase", r -> {
            JsonObject old = mine(st, r);
            if (old.get("state").getAsString().equals("repurchasing")) {
                JsonObject pending = find(st, old.get("reorder").getAsString());
                if (!pending.get("state").getAsString().equals("waitPay")) throw new BackendServer.Refusal(1008, "重新购买的订单已不能支付");
                return view(st, pending, r.user());
            }
            move(old, "cancel", "repurchasing", "只有已取消的订单可以重新购买");
            JsonObject o = order(st, State.obj("buyerId", old.get("buyerId"), "sellerId", old.get("sellerId"), "lines", old.get("lines"),
                    "addressId", old.get("addressId"), "message", old.get("message"), "state", "waitPay"));
            old.add("reorder", o.get("orderSn"));
            st.orders.add(o);
            return view(st, o, r.user());
        });
        s.post("order/endDeliver", r -> {
            JsonObject o = mine(st, r);
            if (o.get("sellerId").getAsLong() != r.user()) throw new BackendServer.Refusal(1009, "只有卖家可以结束配送");
            move(o, "delivering", "finish", "订单未在配送中");
            return null;
        });

        s.post("user/kdniao/getShipperCode", r -> {
            String code = r.str("logisticCode") == null ? "" : r.str("logisticCode").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : State.list(st.seed.get("shippers"))) {
                if (!code.isEmpty() && code.startsWith(c.get("prefix").getAsString())) {
                    out.add(State.obj("shipperCode", c.get("shipperCode"), "shipperName", c.get("shipperName")));
                }
            }
            return State.obj("shippers", out);
        });
        s.post("user/kdniao/subscribe", r -> {
            JsonObject o = mine(st, r);
            if (o.get("sellerId").getAsLong() != r.user()) throw new BackendServer.Refusal(1009, "只有卖家可以发货");
            if (!o.get("state").getAsString().equals("delivering")) move(o, "paid", "delivering", "订单尚未付款");
            o.add("shipper", State.obj("shipperCode", r.str("shipperCode"), "shipperName", r.str("shipperName"),
                    "logisticCode", r.str("logisticCode"), "createdTime", now()));
            return null;
        });
        s.post("user/kdniao/getTraces", r -> {
            JsonObject o = mine(st, r);
            JsonObject sh = o.has("shipper") ? o.getAsJsonObject("shipper") : null;
            if (sh == null) throw new BackendServer.Refusal(1010, "暂无物流信息");
            String name = sh.get("logisticCode").isJsonNull() ? "自行配送" : sh.get("shipperName").getAsString();
            JsonObject stateName = State.obj("delivering", "运输中", "finish", "已签收");
            String stn = stateName.has(o.get("state").getAsString()) ? stateName.get(o.get("state").getAsString()).getAsString() : "";
            return State.obj("orderSn", o.get("orderSn"), "shipperCode", sh.get("shipperCode"), "shipperName", name,
                    "logisticCode", sh.get("logisticCode"), "state", o.get("state").getAsString().equals("finish") ? "3" : "2", "stateName", stn, "success", true,
                    "traces", List.of(State.obj("acceptStation", name + " 已揽件", "createdTime", sh.get("createdTime"))));
        });

        // The payment service: nothing here makes an order paid; the wallet can't pay more than its usable
        // balance (as payzj/balance answers), and a wallet or card charge is never confirmed by the bank.
        s.post("order/pay/zj", r -> {
            JsonObject o = mine(st, r);
            if (!o.get("state").getAsString().equals("waitPay")) throw new BackendServer.Refusal(1008, "订单不是待付款状态");
            if (r.num("payType") == 4 && due(o).compareTo(WalletCalls.balance(st, r.user()).get("use").getAsBigDecimal()) > 0) throw new BackendServer.Refusal(2001, "钱包余额不足");
            if (r.num("payType") == 4 || r.num("payType") == 6) throw new BackendServer.Refusal(2003, "银行未确认扣款，订单未支付");
            return State.obj("orderSn", o.get("orderSn"), "state", "waitPay", "sdkData", "cpcn-" + o.get("orderSn").getAsString() + "-" + r.num("payType"));
        });
        s.post("payzj/account/check", r -> {
            boolean verified = st.user(r.user()).has("identity");
            return State.obj("state", verified ? 10 : -1, "tips", verified ? "" : "请先实名认证");
        });
    }

    /** Paid on the billing service's word: only a test's own call makes it. An upgrade's order paid raises its buyer's level. */
    static void markPaid(State st, String orderSn) {
        for (JsonObject o : st.orders) {
            if (!o.get("orderSn").getAsString().equals(orderSn)) continue;
            move(o, "waitPay", "paid", "订单不是待付款状态");
            if (o.has("level")) st.user(o.get("buyerId").getAsLong()).add("trustLevel", o.get("level"));
        }
    }

    private static Object confirm(State st, BackendServer.Req r) {
        JsonObject o = mine(st, r);
        if (o.get("buyerId").getAsLong() != r.user()) throw new BackendServer.Refusal(1009, "只有买家可以确认收货");
        move(o, "delivering", "finish", "卖家尚未发货");
        return null;
    }

    static void move(JsonObject o, String from, String to, String refusal) {
        if (!o.get("state").getAsString().equals(from)) throw new BackendServer.Refusal(1008, refusal);
        o.addProperty("state", to);
    }

    /** Fills in an order's sn, time and totals from its lines. */
    private static JsonObject order(State st, JsonObject o) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject l : State.list(o.get("lines"))) {
            total = total.add(l.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(l.get("count").getAsLong())));
        }
        if (!o.has("orderSn")) o.addProperty("orderSn", String.format("O%08d", st.orders.size() + 1));
        if (!o.has("createdTime")) o.addProperty("createdTime", now());
        o.addProperty("totalFee", total.setScale(2, java.math.RoundingMode.HALF_UP));
        if (!o.has("redPacketDiscount")) o.addProperty("redPacketDiscount", 0);
        return o;
    }

    /** What the buyer has to pay for an order: its total less the red packet's part. */
    private static BigDecimal due(JsonObject o) {
        return o.get("totalFee").getAsBigDecimal().subtract(o.get("redPacketDiscount").getAsBigDecimal());
    }

    /** ProductOrderInfo / OrderDetailInfo of an order, as its buyer or seller sees it. */
    static JsonObject view(State st, JsonObject o, Long viewer) {
        String[] state = state(o);
        boolean seller = viewer != null && viewer == o.get("sellerId").getAsLong();
        boolean service = service(st, o);
        JsonObject v = State.obj("orderSn", o.get("orderSn"), "state", state[0], "stateName", stateName(st, o),
                "stateNameColor", "#e64541", "totalFee", o.get("totalFee"), "needPayFee", due(o), "productCouponDiscount", 0,
                "requestedAmount", amount(o, "requestedAmount"), "confirmedAmount", amount(o, "confirmedAmount"),
                "requestedMessage", o.get("requestedMessage"), "isExchange", o.has("isExchange"), "digiccyPrice", 0, "tradeType", 1,
                "payMethods", List.of(4, 6, 9), "createdTime", o.get("createdTime"),
                "buyerNote", o.get("message"), "progresses", new JsonArray(), "sellerId", o.get("sellerId"), "buyerId", o.get("buyerId"));
        JsonArray products = new JsonArray();
        long quantity = 0;
        for (JsonObject l : State.list(o.get("lines"))) {
            JsonObject p = st.productView(l.get("productId").getAsLong(), viewer, false);
            for (JsonElement e : p.getAsJsonArray("skuInfos")) if (e.getAsJsonObject().get("skuCode").equals(l.get("skuCode"))) p.add("currentSku", e);
            p.add("price", l.get("price"));
            p.add("count", l.get("count"));
            p.add("quantity", l.get("count"));
            p.add("skuCode", l.get("skuCode"));
            quantity += l.get("count").getAsLong();
            products.add(p);
        }
        v.add("products", products);
        v.addProperty("quantity", quantity);
        JsonObject first = products.size() == 0 ? new JsonObject() : products.get(0).getAsJsonObject();
        v.add("productId", first.get("productId"));
        v.add("productTitle", first.get("title"));
        v.add("productPic", first.get("thumbnailPath"));
        v.add("productPrice", first.get("price"));
        v.add("transcationModes", first.get("transcationModes"));
        for (String side : new String[]{"buyer", "seller"}) {
            JsonObject u = st.publisher(o.get(side + "Id").getAsLong());
            v.add(side + "Name", u.get("realname"));
            v.add(side + "TrustLevel", u.get("trustLevel"));
            v.add(side + "Avatar", u.get("avatar"));
        }
        v.add("trader", st.publisher(o.get(seller ? "buyerId" : "sellerId").getAsLong()));
        JsonObject address = address(st, o.get("buyerId").getAsLong(), o.get("addressId").getAsLong());
        if (address != null) v.add("deliveryAddress", address);
        if (o.has("redPacketId")) {
            for (JsonObject red : st.redPackets) if (red.get("redPacketId").equals(o.get("redPacketId"))) v.add("redPacket", redView(red));
        }
        JsonArray buttons = new JsonArray();
        String key = state[0] + (seller ? "/sell" : "/buy"), kind = key + (service ? "/service" : "/goods");
        if (key.equals("finish/buy") && !o.has("evaluated")) buttons.add(State.obj("key", "orderEvaluation", "name", "评价", "isColor", false));
        for (String[] b : new String[][]{{"waitPay/buy", "orderCancel", "取消订单"}, {"waitPay/buy", "orderContinuePay", "继续支付"},
                {"paid/buy", "orderContactSeller", "联系卖家"}, {"delivering/buy/goods", "orderDeliveryDetail", "配送详情"},
                {"delivering/buy/goods", "orderConfirmGoods", "确认收货"}, {"delivering/buy/service", "orderConfirm", "确认服务"},
                {"paid/buy", "orderRefundRequested", "申请退款"}, {"delivering/buy", "orderRefundRequested", "申请退款"},
                {"finish/buy", "orderDelete", "删除订单"}, {"cancel/buy", "orderDelete", "删除订单"},
                {"cancel/buy", "orderRepurchased", "重新购买"}, {"repurchasing/buy", "orderRepurchaseCancel", "取消购买"},
                {"repurchasing/buy", "orderRepurchaseContinue", "继续购买"}, {"refundRequested/buy", "orderRefundDetail", "退款详情"},
                {"refundRequested/buy", "orderRefundCancelRequested", "取消退款"}, {"deliveringRefundRequested/buy", "orderRefundDetail", "退款详情"},
                {"deliveringRefundRequested/buy", "orderRefundCancelRequested", "取消退款"}, {"refundRefused/buy", "orderRefundDetail", "退款详情"},
                {"refundRefused/buy", "orderRefundCancel", "放弃退款"}, {"arbitrating/buy", "orderRefundDetail", "退款详情"},
                {"exchangeRequested/buy", "orderExchangeCancelRequested", "取消交换"}, {"tradeOff/buy", "orderDelete", "删除订单"},
                {"paid/sell/goods", "orderStartDelivery", "开始配送"}, {"paid/sell/service", "orderStartService", "开始服务"},
                {"delivering/sell/goods", "orderDeliveryDetail", "配送详情"}, {"delivering/sell/goods", "orderEndDelivery", "结束配送"},
                {"delivering/sell/service", "orderContinueService", "继续服务"}, {"finish/sell", "orderDelete", "删除订单"},
                {"refundRequested/sell", "orderRefundRefuse", "拒绝退款"}, {"refundRequested/sell", "orderRefundAgree", "同意退款"},
                {"deliveringRefundRequested/sell", "orderRefundRefuse", "拒绝退款"}, {"deliveringRefundRequested/sell", "orderRefundAgree", "同意退款"},
                {"exchangeRequested/sell", "orderExchangeRefuse", "拒绝交换"}, {"exchangeRequested/sell", "orderExchangeAgree", "同意交换"},
                {"tradeOff/sell", "orderDelete", "删除订单"}}) {
            if (b[0].equals(key) || b[0].equals(kind)) buttons.add(State.obj("key", b[1], "name", b[2], "isColor", buttons.size() > 0));
        }
        v.add("actionButtons", buttons);
        return v;
    }

    static String[] state(JsonObject o) {
        for (String[] s : STATES) if (s[0].equals(o.get("state").getAsString())) return s;
        throw new IllegalStateException(o.get("state").getAsString());
    }

    /** The list an order is under for its buyer or seller: a reviewed order leaves the buyer's "to review" list. */
    private static String label(JsonObject o, boolean sell) {
        if (!sell && o.has("evaluated")) return "finish";
        return state(o)[sell ? 3 : 2];
    }

    /** The name of the order's state: a service order's own where it has one. */
    static String stateName(State st, JsonObject o) {
        String[] names = state(o)[1].split("/");
        return names[service(st, o) ? names.length - 1 : 0];
    }

    /** An order of a service (product type 1): served in parts the buyer confirms, not shipped. */
    static boolean service(State st, JsonObject o) {
        List<JsonObject> lines = State.list(o.get("lines"));
        return !lines.isEmpty() && st.product(lines.get(0).get("productId").getAsLong()).get("productType").getAsInt() == 1;
    }

    static BigDecimal amount(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** The order of the request's orderSn, when the caller is its buyer or seller. */
    static JsonObject mine(State st, BackendServer.Req r) {
        long user = r.user();
        for (JsonObject o : st.orders) {
            if (o.get("orderSn").getAsString().equals(r.str("orderSn"))
                    && (o.get("buyerId").getAsLong() == user || o.get("sellerId").getAsLong() == user)) return o;
        }
        throw new BackendServer.Refusal(1011, "订单不存在");
    }

    /** The order of the sn, whoever asks. */
    static JsonObject find(State st, String orderSn) {
        for (JsonObject o : st.orders) if (o.get("orderSn").getAsString().equals(orderSn)) return o;
        throw new BackendServer.Refusal(1011, "订单不存在");
    }

    /** A user's address from the address book, or null. */
    static JsonObject address(State st, long user, long id) {
        for (JsonObject a : st.addresses.getOrDefault(user, new ArrayList<>())) if (a.get("addressId").getAsLong() == id) return a;
        return null;
    }

    private static List<JsonObject> cart(State st, long user) {
        return st.carts.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private static JsonObject line(State st, long user, long id) {
        for (JsonObject l : cart(st, user)) if (l.get("shoppingCartId").getAsLong() == id) return l;
        throw new BackendServer.Refusal(1003, "购物车中没有该商品");
    }

    /** Sum of price x count of the lines, each priced at its product's SKU now. */
    private static BigDecimal total(State st, JsonArray items) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject i : State.list(items)) {
            JsonObject sku = st.sku(st.product(i.get("productId").getAsLong()), i.get("skuCode").getAsString());
            total = total.add(sku.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(i.get("productCount").getAsLong())));
        }
        return total;
    }

    /** The red packet asked for (-1: none; 0: the usable one with most left). */
    private static JsonObject pickRed(State st, long user, long id, BigDecimal total) {
        JsonObject best = null;
        for (JsonObject red : st.redPackets) {
            if (id < 0 || !usable(red, user, total) || (id > 0 && red.get("redPacketId").getAsLong() != id)) continue;
            if (best == null || red.get("balance").getAsBigDecimal().compareTo(best.get("balance").getAsBigDecimal()) > 0) best = red;
        }
        if (id > 0 && best == null) throw new BackendServer.Refusal(1012, "礼品卡不可用");
        return best;
    }

    static boolean usable(JsonObject red, long user, BigDecimal total) {
        return red.get("userId").getAsLong() == user && red.get("balance").getAsBigDecimal().signum() > 0
                && red.get("expireAt").getAsLong() > System.currentTimeMillis() && total.signum() > 0;
    }

    private static BigDecimal discount(JsonObject red, BigDecimal total) {
        return red.get("balance").getAsBigDecimal().min(total);
    }

    static JsonObject redView(JsonObject red) {
        return State.obj("redPacketId", red.get("redPacketId"), "title", red.get("title"), "amount", red.get("amount"),
                "balance", red.get("balance"), "expireAt", red.get("expireAt"), "statusName",
                red.get("balance").getAsBigDecimal().signum() == 0 ? "已用完" : red.get("expireAt").getAsLong() > System.currentTimeMillis() ? "可使用" : "已过期");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
