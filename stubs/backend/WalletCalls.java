// Stand-in for the backend's wallet and bank card calls (payzj/*, the wallet detail and the trade
// list): banks, branches and card bins from the seed, quick-pay cards and the withdraw card bound with
// the SMS code sent to the card's phone (printed, as the SMS gateway would), the balance from the
// wallet's records (seeded incomes, withdrawals). Deposits are a billing service's: they answer unpaid.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WalletCalls {
    static void register(BackendServer s) {
        State st = s.state;
        for (JsonObject w : State.list(st.seed.get("walletRecords"))) {
            w.addProperty("timestamp", System.currentTimeMillis() - w.remove("daysAgo").getAsLong() * 86_400_000L);
            st.walletRecords.add(w);
        }
        for (JsonObject c : State.list(st.seed.get("bankCards"))) {
            c.addProperty("quickId", "Q" + st.nextQuickId++);
            c.addProperty("active", true);
            cards(st, c.remove("userId").getAsLong()).add(c);
        }

        s.post("payzj/bank/list", r -> st.seed.get("banks"));
        s.post("payzj/quick/bind", r -> {
            long user = holder(st, r);
            JsonObject card = card(st, r);
            List<JsonObject> cards = cards(st, user);
            for (JsonObject c : cards) {
                if (c.get("active").getAsBoolean() && c.get("cardNo").equals(card.get("cardNo"))) throw new BackendServer.Refusal(3004, "该银行卡已绑定");
            }
            cards.removeIf(c -> c.get("cardNo").equals(card.get("cardNo")));
            card.addProperty("quickId", "Q" + st.nextQuickId++);
            card.addProperty("active", false);
            cards.add(card);
            AccountCalls.sendCode(st, card.get("mobile").getAsString());
            return cardView(card);
        });
        s.post("payzj/quick/active", r -> {
            long user = holder(st, r);
            JsonObject card = quick(st, user, r.str("quickId"), false);
            activate(st, card, r.str("code"));
            card.addProperty("active", true);
            return cardView(card);
        });
        s.post("payzj/quick/list", r -> {
            long user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cards(st, user)) if (c.get("active").getAsBoolean()) out.add(cardView(c));
            return out;
        });
        s.post("payzj/quick/del", r -> {
            long user = r.user();
            cards(st, user).remove(quick(st, user, r.str("quickId"), true));
            return null;
        });
        // A bound card becomes the withdraw card once the code sent to its phone comes back (payzj/card/active).
        s.post("payzj/quick/setSettle", r -> {
            long user = holder(st, r);
            JsonObject card = quick(st, user, r.str("quickId"), true);
            JsonObject settle = st.settleCards.get(user);
            if (settle != null && settle.get("cardNo").equals(card.get("cardNo"))) return State.obj("needActive", false);
            st.pendingSettleCards.put(user, card.deepCopy());
            AccountCalls.sendCode(st, card.get("mobile").getAsString());
            return State.obj("needActive", true);
        });
        s.post("payzj/card/bind", r -> {
            long user = holder(st, r);
            JsonObject card = card(st, r);
            st.pendingSettleCards.put(user, card);
            AccountCalls.sendCode(st, card.get("mobile").getAsString());
            return State.obj("needActive", true);
        });
        s.post("payzj/card/active", r -> {
            long user = holder(st, r);
            JsonObject card = st.pendingSettleCards.get(user);
            if (card == null) throw new BackendServer.Refusal(3005, "请先获取验证码");
            activate(st, card, r.str("code"));
            st.settleCards.put(user, st.pendingSettleCards.remove(user));
            return null;
        });
        s.post("payzj/card/get", r -> {
            JsonObject card = st.settleCards.get(r.user());
            List<JsonObject> out = new ArrayList<>();
            if (card != null) out.add(State.obj("cardNo", card.get("cardNo"), "bankId", card.get("bankId"), "bankName", card.get("bankName")));
            return out;
        });
        s.post("payzj/card/del", r -> {
            if (st.settleCards.remove(r.user()) == null) throw new BackendServer.Refusal(3006, "没有绑定提现卡");
            return null;
        });

        s.post("payzj/balance", r -> balance(st, r.user()));
        s.post("payzj/withdraw", r -> {
            long user = holder(st, r);
            JsonObject card = st.settleCards.get(user);
            if (card == null || !card.get("cardNo").getAsString().equals(r.str("cardNo"))) throw new BackendServer.Refusal(3003, "请绑定银行卡");
            BigDecimal amount = r.body.has("amount") ? r.body.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
            if (amount.signum() <= 0) throw new BackendServer.Refusal(1001, "请输入提现金额");
            if (amount.compareTo(balance(st, user).get("use").getAsBigDecimal()) > 0) throw new BackendServer.Refusal(2001, "可提现余额不足");
            String no = card.get("cardNo").getAsString();
            st.walletRecords.add(State.obj("userId", user, "amount", amount.negate(), "type", "提现", "timestamp", System.currentTimeMillis(),
                    "name", "提现到" + card.get("bankName").getAsString() + "尾号" + no.substring(no.length() - 4)));
            return null;
        });
        // The payment service: a card charge is never confirmed by the bank here, and a wallet app's
        // payment is left to the CPCN stand-in, which answers unpaid; so no deposit reaches the balance.
        s.post("payzj/deposit", r -> {
            long user = holder(st, r);
            BigDecimal amount = r.body.has("amount") ? r.body.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
            if (amount.signum() <= 0) throw new BackendServer.Refusal(1001, "请输入充值金额");
            if (r.num("payType") != 6) return State.obj("sdkData", "cpcn-deposit-" + user + "-" + amount + "-" + r.num("payType"));
            quick(st, user, r.str("quickId"), true);
            throw new BackendServer.Refusal(2003, "银行未确认扣款，充值未到账");
        });

        s.post("user/wallet/detail", r -> {
            long user = r.user();
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject w : st.walletRecords) {
                long at = w.get("timestamp").getAsLong();
                if (w.get("userId").getAsLong() == user && at >= r.num("start") * 1000 && at < r.num("end") * 1000) records.add(w);
            }
            records.sort((a, b) -> Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong()));
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (JsonElement e : State.page(records, r.num("page"), r.num("limit")).getAsJsonArray("data")) {
                JsonObject w = e.getAsJsonObject();
                JsonObject month = months.computeIfAbsent(new SimpleDateFormat("yyyy年MM月").format(w.get("timestamp").getAsLong()),
                        k -> State.obj("monthName", k, "in", BigDecimal.ZERO, "out", BigDecimal.ZERO, "details", new ArrayList<>()));
                BigDecimal amount = w.get("amount").getAsBigDecimal();
                String side = amount.signum() > 0 ? "in" : "out";
                month.addProperty(side, month.get(side).getAsBigDecimal().add(amount.abs()));
                month.getAsJsonArray("details").add(State.obj("amount", amount, "name", w.get("name"), "type", w.get("type"),
                        "timestamp", w.get("timestamp")));
            }
            return new ArrayList<>(months.values());
        });
        // What the user's sales left: orders others paid to the user, newest first.
        s.post("open/user/order/tradeList", r -> {
            long seller = r.num("userId") == 0 ? r.user() : r.num("userId");
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                JsonObject o = st.orders.get(i);
                String state = o.get("state").getAsString();
                if (o.get("sellerId").getAsLong() != seller || state.equals("waitPay") || state.equals("cancel") || o.has("level")) continue;
                JsonObject v = OrderCalls.view(st, o, r.viewer());
                v.addProperty("createdAt", time(o.get("createdTime").getAsString()));
                for (JsonObject e : st.evaluations) {
                    if (e.get("userId").equals(o.get("buyerId")) && e.get("productId").equals(v.get("productId"))) v.add("compositeScore", e.get("compositeScore"));
                }
                out.add(v);
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
    }

    /** Total, frozen (an income not yet settled) and usable money. */
    static JsonObject balance(State st, long user) {
        BigDecimal total = BigDecimal.ZERO, freeze = BigDecimal.ZERO;
        for (JsonObject w : st.walletRecords) {
            if (w.get("userId").getAsLong() != user) continue;
            total = total.add(w.get("amount").getAsBigDecimal());
            if (w.has("frozen")) freeze = freeze.add(w.get("amount").getAsBigDecimal());
        }
        return State.obj("total", total.setScale(2), "freeze", freeze.setScale(2), "use", total.subtract(freeze).setScale(2));
    }

    /** The logged-in user, who needs a checked identity to hold a wallet. */
    private static long holder(State st, BackendServer.Req r) {
        long user = r.user();
        if (!st.user(user).has("identity")) throw new BackendServer.Refusal(3001, "请先实名认证");
        return user;
    }

    private static List<JsonObject> cards(State st, long user) {
        return st.bankCards.computeIfAbsent(user, k -> new ArrayList<>());
    }

    /** The user's quick-pay card of the id, bound (active) or waiting for its code. */
    private static JsonObject quick(State st, long user, String quickId, boolean active) {
        for (JsonObject c : cards(st, user)) {
            if (c.get("quickId").getAsString().equals(quickId) && c.get("active").getAsBoolean() == active) return c;
        }
        throw new BackendServer.Refusal(3002, "银行卡不存在");
    }

    /** The card of a bind request, checked against the card bins and the bank's branches. */
    private static JsonObject card(State st, BackendServer.Req r) {
        JsonObject bank = ProfileCalls.cardBin(st, r.str("cardNo"));
        if (!bank.get("isValid").getAsBoolean()) throw new BackendServer.Refusal(3001, "不支持该银行卡");
        if (!bank.get("bankId").getAsString().equals(r.str("bankId"))) throw new BackendServer.Refusal(3001, "银行与卡号不符");
        if (r.str("openBankId") == null || branch(st, r.str("bankId"), r.str("openBankId")) == null) throw new BackendServer.Refusal(3001, "请选择开户支行");
        if (r.str("mobile") == null || !r.str("mobile").matches("1\\d{10}")) throw new BackendServer.Refusal(1001, "请输入正确的手机号");
        return State.obj("cardNo", bank.get("cardNo"), "bankId", bank.get("bankId"), "bankName", bank.get("bankName"), "mobile", r.str("mobile"), "openBankId", r.str("openBankId"));
    }

    /** Takes the code sent to the card's phone, or refuses. */
    private static void activate(State st, JsonObject card, String code) {
        String mobile = card.get("mobile").getAsString();
        if (!AccountCalls.validCode(st, mobile, code)) throw new BackendServer.Refusal(1002, "验证码错误或已过期");
        st.smsCodes.remove(mobile);
    }

    private static JsonObject cardView(JsonObject card) {
        return State.obj("quickId", card.get("quickId"), "cardNo", card.get("cardNo"), "bankId", card.get("bankId"), "bankName", card.get("bankName"));
    }

    private static JsonObject branch(State st, String bankId, String branchId) {
        for (JsonObject b : State.list(st.seed.get("bankBranches"))) {
            if (b.get("bankId").getAsString().equals(bankId) && b.get("key").getAsString().equals(branchId)) return b;
        }
        return null;
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
