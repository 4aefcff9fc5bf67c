// Stand-in for the backend's credits (吉羊) calls and its credits ledger service: each user's ledger,
// whose sum is the balance; the market price, the latest deal's; credits put on sale, held back from
// spending until cancelled; tasks and their awards, given once; invited friends; try products; the
// invitation QR picture, drawn with ZXing; and paying an order with credits, the app's own ledger.
package backend;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

class CreditsCalls {

    static void register(BackendServer s) {
        State st = s.state;
        JsonObject seed = st.seed.getAsJsonObject("credits");
        st.creditLedger.addAll(State.list(seed.get("ledger")));

        s.post("open/digiccy/currentPrice", r -> State.obj("currentPrice", price(st)));
        s.post("user/digiccy/score/balance", r -> {
            long user = r.user();
            return State.obj("count", balance(st, user), "sellingBalance", selling(st, user), "lockBalance", 0,
                    "frozenBalance", 0, "experienceBalance", 0, "currentPrice", price(st));
        });
        s.post("user/digiccy/score/transactionList", r -> {
            long user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.creditLedger.size() - 1; i >= 0; i--) {
                JsonObject e = st.creditLedger.get(i);
                if (e.get("userId").getAsLong() != user) continue;
                BigDecimal score = e.get("score").getAsBigDecimal();
                out.add(State.obj("createTime", e.get("time"), "title", e.get("title"),
                        "score", (score.signum() > 0 ? "+" : "") + score.stripTrailingZeros().toPlainString()));
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("user/digiccy/score/trendsList", r -> {
            long user = r.user();
            List<JsonObject> offers = new ArrayList<>(st.creditOffers);
            offers.sort((a, b) -> a.get("price").getAsBigDecimal().compareTo(b.get("price").getAsBigDecimal()));
            List<JsonObject> prices = new ArrayList<>();
            for (JsonObject o : offers) {
                prices.add(State.obj("userName", st.user(o.get("userId").getAsLong()).get("realname"),
                        "scorePrice", o.get("price"), "scoreCount", o.get("amount")));
            }
            List<JsonObject> deals = State.list(seed.get("deals"));
            Collections.reverse(deals);
            return State.obj("balance", available(st, user).toPlainString(), "priceList", prices, "dealList", deals);
        });
        s.post("user/digiccy/score/sell", r -> {
            long user = r.user();
            BigDecimal count = r.body.has("sellCount") ? r.body.get("sellCount").getAsBigDecimal() : BigDecimal.ZERO;
            BigDecimal price = r.body.has("sellPrice") ? r.body.get("sellPrice").getAsBigDecimal() : BigDecimal.ZERO;
            if (count.signum() <= 0 || price.signum() <= 0) throw new BackendServer.Refusal(3001, "请输入正确的数量和价格");
            if (count.compareTo(available(st, user)) > 0) throw new BackendServer.Refusal(3002, "可用吉羊不足");
            st.creditOffers.add(State.obj("offerID", st.nextOfferId++, "userId", user, "amount", count, "price", price,
                    "time", System.currentTimeMillis()));
            return null;
        });
        s.post("user/digiccy/score/cancelSell", r -> {
            long user = r.user();
            if (!st.creditOffers.removeIf(o -> o.get("userId").getAsLong() == user && o.get("offerID").getAsLong() == r.num("offerID"))) {
                throw new BackendServer.Refusal(3003, "挂单不存在");
            }
            return null;
        });
        s.post("user/digiccy/score/urlList", r -> State.obj("URLList", List.of(
                State.obj("name", "selling", "url", st.root + "ledger/offers?userId=" + r.user()))));
        // The ledger service's page of a user's offers on sale, ten a page.
        s.get("ledger/offers", r -> {
            long user = Long.parseLong(r.query.get("userId"));
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject o : st.creditOffers) {
                if (o.get("userId").getAsLong() != user) continue;
                records.add(State.obj("id", o.get("offerID"), "amount", o.get("amount").getAsBigDecimal().toPlainString(),
                        "price", o.get("price").getAsBigDecimal().toPlainString(),
                        "last_modified_time", Instant.ofEpochMilli(o.get("time").getAsLong()).toString()));
            }
            JsonObject page = State.page(records, Long.parseLong(r.query.getOrDefault("page", "1")), 10);
            return State.obj("_embedded", State.obj("records", page.get("data")));
        });

        s.post("user/digiccy/taskList", r -> {
            long user = r.user();
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonObject t : State.list(seed.get("tasks"))) {
                int type = t.get("taskType").getAsInt();
                tasks.add(State.obj("taskType", type, "taskName", t.get("taskName"), "taskMemo", t.get("taskMemo"),
                        "taskReward", "+" + t.get("reward").getAsString(), "taskState", taskState(st, user, type)));
            }
            return State.obj("taskList", tasks, "scoreByFriends", byFriends(st, user).toPlainString());
        });
        // The one award the app claims: the follow task's, once it is done and not claimed yet.
        s.post("user/digiccy/task/award", r -> {
            long user = r.user();
            if (taskState(st, user, 1) != 1) return State.obj("isSuccessReward", false);
            for (JsonObject t : State.list(seed.get("tasks"))) {
                if (t.get("taskType").getAsInt() == 1) {
                    st.creditLedger.add(State.obj("userId", user, "title", t.get("taskName"), "score", t.get("reward"),
                            "time", System.currentTimeMillis(), "task", 1));
                }
            }
            return State.obj("isSuccessReward", true);
        });
        s.post("open/user/digiccy/friendList", r -> {
            long user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (long friend : friends(st, user)) {
                JsonObject f = st.publisher(friend);
                BigDecimal reward = BigDecimal.ZERO;
                for (JsonObject e : st.creditLedger) {
                    if (e.get("userId").getAsLong() == user && e.has("friend") && e.get("friend").getAsLong() == friend) {
                        reward = reward.add(e.get("score").getAsBigDecimal());
                    }
                }
                f.addProperty("rewardCount", reward.toPlainString());
                f.addProperty("friendCount", String.valueOf(friends(st, friend).size()));
                out.add(f);
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("user/digiccy/score/earnWay", r -> {
            long user = r.user();
            return State.obj("invitedCount", String.valueOf(friends(st, user).size()), "invitedScore", byFriends(st, user).toPlainString());
        });
        s.post("open/qrcode/create", r -> State.obj("image", Base64.getEncoder().encodeToString(qrPng(r.str("url")))));

        s.post("user/digiccy/product/canAddDigiccyList", r -> {
            long user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.products.values()) {
                if (p.get("publishedBy").getAsLong() == user && State.onSale(p)
                        && !(p.has("showDigiccy") && p.get("showDigiccy").getAsBoolean())) {
                    out.add(st.productView(p.get("productId").getAsLong(), user, false));
                }
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        // The chosen own products become try products, sold for credits.
        s.post("user/digiccy/product/add", r -> {
            long user = r.user();
            List<JsonObject> chosen = State.list(r.body.get("products"));
            if (chosen.isEmpty()) throw new BackendServer.Refusal(1001, "请选择商品");
            for (JsonObject c : chosen) {
                JsonObject p = st.product(c.get("productId").getAsLong());
                if (p.get("publishedBy").getAsLong() != user) throw new BackendServer.Refusal(1009, "只能添加自己的商品");
            }
            for (JsonObject c : chosen) st.product(c.get("productId").getAsLong()).addProperty("showDigiccy", true);
            return null;
        });

        // Paid from the buyer's credits at the current price; what is on sale can't be spent.
        s.post("order/pay/digiccy", r -> {
            long user = r.user();
            JsonObject o = OrderCalls.mine(st, r);
            if (o.get("buyerId").getAsLong() != user || !o.get("state").getAsString().equals("waitPay")) {
                throw new BackendServer.Refusal(1008, "订单不是待付款状态");
            }
            BigDecimal fee = o.get("totalFee").getAsBigDecimal().subtract(o.get("redPacketDiscount").getAsBigDecimal());
            BigDecimal credits = fee.divide(price(st), 2, RoundingMode.HALF_EVEN);
            if (credits.compareTo(available(st, user)) > 0) throw new BackendServer.Refusal(2002, "可用吉羊不足");
            JsonObject product = st.product(o.getAsJsonArray("lines").get(0).getAsJsonObject().get("productId").getAsLong());
            st.creditLedger.add(State.obj("userId", user, "title", "兑换 " + product.get("title").getAsString(),
                    "score", credits.negate(), "time", System.currentTimeMillis()));
            OrderCalls.markPaid(st, o.get("orderSn").getAsString());
            return null;
        });
    }

    /** The market price of one credit: the latest deal's. */
    private static BigDecimal price(State st) {
        List<JsonObject> deals = State.list(st.seed.getAsJsonObject("credits").get("deals"));
        return deals.get(deals.size() - 1).get("scorePrice").getAsBigDecimal();
    }

    /** Sum of the user's ledger. */
    static BigDecimal balance(State st, long user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject e : st.creditLedger) if (e.get("userId").getAsLong() == user) sum = sum.add(e.get("score").getAsBigDecimal());
        return sum;
    }

    private static BigDecimal selling(State st, long user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : st.creditOffers) if (o.get("userId").getAsLong() == user) sum = sum.add(o.get("amount").getAsBigDecimal());
        return sum;
    }

    private static BigDecimal available(State st, long user) {
        return balance(st, user).subtract(selling(st, user));
    }

    /** The credits the user got for inviting friends. */
    private static BigDecimal byFriends(State st, long user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject e : st.creditLedger) {
            if (e.get("userId").getAsLong() == user && e.has("friend")) sum = sum.add(e.get("score").getAsBigDecimal());
        }
        return sum;
    }

    /** The users the user invited. */
    private static List<Long> friends(State st, long user) {
        List<Long> out = new ArrayList<>();
        for (JsonObject u : st.users.values()) {
            if (u.has("invitedBy") && u.get("invitedBy").getAsLong() == user) out.add(u.get("userId").getAsLong());
        }
        return out;
    }

    /**
     * 0 to do, 1 done, 2 done and its award given. Types: 1 follow an official shop, 3 log in,
     * 4 finish a purchase, 5 publish a product.
     */
    private static int taskState(State st, long user, int type) {
        for (JsonObject e : st.creditLedger) {
            if (e.get("userId").getAsLong() == user && e.has("task") && e.get("task").getAsInt() == type) return 2;
        }
        boolean done = false;
        if (type == 1) {
            for (long followed : st.follows.get(user)) {
                JsonObject u = st.user(followed);
                done |= u.has("officialCertificated") && u.get("officialCertificated").getAsBoolean();
            }
        } else if (type == 3) {
            done = true;
        } else if (type == 4) {
            for (JsonObject o : st.orders) done |= o.get("buyerId").getAsLong() == user && o.get("state").getAsString().equals("finish");
        } else if (type == 5) {
            for (JsonObject p : st.products.values()) done |= p.get("publishedBy").getAsLong() == user;
        }
        return done ? 1 : 0;
    }

    /** A PNG of the QR code of the text. */
    private static byte[] qrPng(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) image.setRGB(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException e) {
            throw new BackendServer.Refusal(1001, "无法生成二维码");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
