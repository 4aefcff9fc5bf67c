// Stand-in for the backend's calls on an order after payment: a service served in parts (the
// seller asks for an amount, the buyer confirms it), refunds (asked with a reason, a message and
// pictures; agreed, refused with a reason, withdrawn, given up or taken to the platform), trust
// ticket exchanges (agreed, refused, withdrawn), a repurchase given up, and trades hidden from the
// trade history. Each moves the order's state; a refund moves no money through a billing service.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class AfterSaleCalls {

    static void register(BackendServer s) {
        State st = s.state;
        s.post("order/partServiceRequest", r -> {
            JsonObject o = side(st, r, "sellerId", "只有卖家可以申请确认服务");
            if (!OrderCalls.service(st, o)) throw new BackendServer.Refusal(1008, "只有服务订单可以分项确认");
            in(o, "订单不在服务中", "paid", "delivering");
            long amount = r.num("amount");
            if (amount < 1) throw new BackendServer.Refusal(1001, "请输入服务确认金额");
            if (BigDecimal.valueOf(amount).compareTo(left(o)) > 0) throw new BackendServer.Refusal(1001, "确认金额超过限制");
            o.addProperty("state", "delivering");
            o.addProperty("requestedAmount", amount);
            o.addProperty("requestedMessage", r.str("message"));
            return null;
        });
        s.post("order/partServiceConfirm", r -> {
            JsonObject o = side(st, r, "buyerId", "只有买家可以确认服务");
            BigDecimal requested = OrderCalls.amount(o, "requestedAmount");
            if (requested.signum() == 0) throw new BackendServer.Refusal(1008, "卖家没有待确认的服务金额");
            in(o, "订单不在服务中", "delivering");
            o.addProperty("confirmedAmount", OrderCalls.amount(o, "confirmedAmount").add(requested));
            o.remove("requestedAmount");
            o.remove("requestedMessage");
            if (left(o).signum() <= 0) o.addProperty("state", "finish");
            return null;
        });

        s.post("order/refund", r -> {
            JsonObject o = side(st, r, "buyerId", "只有买家可以申请退款");
            String state = o.get("state").getAsString();
            String from = state.equals("refundRefused") ? o.get("refundFrom").getAsString() : state;
            if (!from.equals("paid") && !from.equals("delivering")) throw new BackendServer.Refusal(1008, "订单当前不能申请退款");
            String reason = null;
            for (JsonObject k : State.list(st.seed.get("refundReasons"))) {
                if (k.get("key").getAsString().equals(r.str("reason"))) reason = k.get("value").getAsString();
            }
            if (reason == null) throw new BackendServer.Refusal(1001, "请选择退款原因");
            o.add("refund", State.obj("reason", reason, "message", r.str("message"), "images", r.body.has("images") ? r.body.get("images") : new JsonArray()));
            o.addProperty("refundFrom", from);
            o.addProperty("state", from.equals("paid") ? "refundRequested" : "deliveringRefundRequested");
            trace(o, "买家申请退款：" + reason);
            return null;
        });
        s.post("order/refund/detail", r -> {
            JsonObject o = OrderCalls.mine(st, r);
            if (!o.has("refund")) throw new BackendServer.Refusal(1010, "该订单没有退款申请");
            JsonObject v = OrderCalls.view(st, o, r.user());
            JsonObject refund = o.getAsJsonObject("refund");
            for (String k : new String[]{"reason", "message", "images"}) v.add(k, refund.get(k));
            JsonArray traces = new JsonArray();
            for (JsonObject t : State.list(o.get("refundTraces"))) traces.add(t);
            v.add("traces", traces);
            return v;
        });
        s.post("order/refund/agree", r -> {
            JsonObject o = requested(st, r, "sellerId", "只有卖家可以同意退款");
            o.addProperty("state", "tradeOff");
            trace(o, "卖家同意退款，退款¥" + left(o).setScale(2, java.math.RoundingMode.HALF_UP) + "，交易关闭");
            return OrderCalls.view(st, o, r.user());
        });
        s.post("order/refund/deny", r -> {
            JsonObject o = requested(st, r, "sellerId", "只有卖家可以拒绝退款");
            String message = r.str("message") == null ? "" : r.str("message").trim();
            if (message.isEmpty()) throw new BackendServer.Refusal(1001, "请填写拒绝退款的原因");
            o.addProperty("state", "refundRefused");
            trace(o, "卖家拒绝退款：" + message);
            return null;
        });
        s.post("order/refund/cancel", r -> {
            JsonObject o = requested(st, r, "buyerId", "只有买家可以取消退款");
            o.add("state", o.get("refundFrom"));
            trace(o, "买家取消了退款申请");
            return null;
        });
        s.post("order/refund/fail", r -> {
            JsonObject o = side(st, r, "buyerId", "只有买家可以放弃退款");
            OrderCalls.move(o, "refundRefused", o.get("refundFrom").getAsString(), "订单没有被拒绝的退款");
            trace(o, "买家放弃退款，订单继续");
            return null;
        });
        s.post("order/judge/submit", r -> {
            JsonObject o = side(st, r, "buyerId", "只有买家可以申请仲裁");
            OrderCalls.move(o, "refundRefused", "arbitrating", "只有被拒绝的退款可以申请平台仲裁");
            trace(o, "买家申请平台仲裁");
            return null;
        });

        s.post("order/exchange/agree", r -> {
            OrderCalls.move(side(st, r, "sellerId", "只有卖家可以同意交换"), "exchangeRequested", "paid", "订单没有待确认的交换");
            return null;
        });
        s.post("order/exchange/deny", r -> {
            OrderCalls.move(side(st, r, "sellerId", "只有卖家可以拒绝交换"), "exchangeRequested", "tradeOff", "订单没有待确认的交换");
            return null;
        });
        s.post("order/exchange/cancel", r -> {
            OrderCalls.move(side(st, r, "buyerId", "只有买家可以取消交换"), "exchangeRequested", "cancel", "订单没有待确认的交换");
            return null;
        });

        s.post("order/repurchase/fail", r -> {
            JsonObject old = side(st, r, "buyerId", "只有买家可以取消重新购买");
            in(old, "订单没有重新购买", "repurchasing");
            JsonObject pending = OrderCalls.find(st, old.get("reorder").getAsString());
            in(pending, "重新购买的订单已支付", "waitPay", "cancel");
            pending.addProperty("state", "cancel");
            old.addProperty("state", "cancel");
            old.remove("reorder");
            return OrderCalls.view(st, old, r.user());
        });

        s.post("order/delTrade", r -> {
            long user = r.user();
            List<JsonObject> trades = new ArrayList<>();
            for (String sn : State.GSON.fromJson(r.body.get("orderNos"), String[].class)) {
                JsonObject o = OrderCalls.find(st, sn);
                if (o.get("buyerId").getAsLong() != user && o.get("sellerId").getAsLong() != user) throw new BackendServer.Refusal(1011, "订单不存在");
                trades.add(o);
            }
            for (JsonObject o : trades) {
                if (!o.has("tradeHiddenBy")) o.add("tradeHiddenBy", new JsonArray());
                o.getAsJsonArray("tradeHiddenBy").add(user);
            }
            return null;
        });
    }

    /** The order of the request when the caller is its buyer ("buyerId") or seller ("sellerId"). */
    private static JsonObject side(State st, BackendServer.Req r, String side, String refusal) {
        JsonObject o = OrderCalls.mine(st, r);
        if (o.get(side).getAsLong() != r.user()) throw new BackendServer.Refusal(1009, refusal);
        return o;
    }

    /** The order, as side() gives it, with a refund waiting for the seller. */
    private static JsonObject requested(State st, BackendServer.Req r, String side, String refusal) {
        JsonObject o = side(st, r, side, refusal);
        in(o, "订单没有待处理的退款申请", "refundRequested", "deliveringRefundRequested");
        return o;
    }

    /** Refuses unless the order is in one of the states. */
    private static void in(JsonObject o, String refusal, String... states) {
        if (!Arrays.asList(states).contains(o.get("state").getAsString())) throw new BackendServer.Refusal(1008, refusal);
    }

    /** What the buyer has not yet confirmed as served: the amount a refund gives back. */
    private static BigDecimal left(JsonObject o) {
        return o.get("totalFee").getAsBigDecimal().subtract(OrderCalls.amount(o, "confirmedAmount"));
    }

    /** Adds a step to the order's refund record, newest first. */
    private static void trace(JsonObject o, String message) {
        if (!o.has("refundTraces")) o.add("refundTraces", new JsonArray());
        JsonArray traces = new JsonArray();
        traces.add(State.obj("message", message, "createdTime", OrderCalls.now()));
        traces.addAll(o.getAsJsonArray("refundTraces"));
        o.add("refundTraces", traces);
    }
}
