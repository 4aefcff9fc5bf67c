// Stand-in for the backend's profile and people calls: profile fields, tags, follows, collections and
// footprints, and the identity check that opens the user's wallet account (card bin, bank branches,
// the SMS code it prints as the SMS gateway would send it), computed from State.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ProfileCalls {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_VALID_MS = 10 * 60_000;
    private static final int MAX_TAGS = 3;

    static void register(BackendServer s) {
        State st = s.state;
        long[] nextTagId = {1};
        for (JsonObject g : State.list(st.seed.get("userTagGroups"))) {
            for (JsonObject t : State.list(g.get("list"))) nextTagId[0] = Math.max(nextTagId[0], t.get("attrId").getAsLong() + 1);
        }

        s.post("user/setInfo", r -> {
            JsonObject u = st.user(r.user());
            for (String k : new String[]{"avatar", "brief", "desc"}) if (r.str(k) != null) u.addProperty(k, r.str(k));
            if (r.body.has("descImgs") && r.body.get("descImgs").isJsonArray()) u.add("descImgs", r.body.get("descImgs"));
            return null;
        });

        s.post("user/tag/chooseList", r -> {
            r.user();
            return st.seed.get("userTagGroups");
        });
        s.post("user/tag/add", r -> {
            JsonObject u = st.user(r.user());
            for (JsonObject g : State.list(st.seed.get("userTagGroups"))) {
                for (JsonObject t : State.list(g.get("list"))) {
                    if (t.get("attrId").getAsLong() == r.num("attrId")) return addTag(u, t.deepCopy());
                }
            }
            throw new BackendServer.Refusal(1014, "标签不存在");
        });
        s.post("user/tag/new", r -> {
            JsonObject u = st.user(r.user());
            String name = r.str("data") == null ? "" : r.str("data").trim();
            if (name.isEmpty()) throw new BackendServer.Refusal(1001, "请输入自定义标签名字");
            return addTag(u, State.obj("attrId", nextTagId[0]++, "data", name));
        });
        s.post("user/tag/delete", r -> {
            JsonObject u = st.user(r.user());
            if (!u.has("tags") || !u.getAsJsonArray("tags").remove(tag(u, r.num("attrId")))) {
                throw new BackendServer.Refusal(1014, "标签不存在");
            }
            return null;
        });

        s.post("user/follow/set", r -> {
            long user = r.user();
            st.user(r.num("userId"));
            if (r.num("userId") == user) throw new BackendServer.Refusal(1015, "不能关注自己");
            st.follows.get(user).add(r.num("userId"));
            return null;
        });
        s.post("user/follow/cancel", r -> {
            st.follows.get(r.user()).remove(r.num("userId"));
            return null;
        });
        // The users a user follows (newest first), or with listType "fans" the users who follow them.
        s.post("open/user/follow/list", r -> {
            long of = r.num("userId");
            st.user(of);
            List<Long> ids = new ArrayList<>();
            if ("fans".equals(r.str("listType"))) {
                for (long id : st.users.keySet()) if (st.follows.get(id).contains(of)) ids.add(id);
            } else {
                ids.addAll(st.follows.get(of));
                Collections.reverse(ids);
            }
            List<JsonObject> out = new ArrayList<>();
            for (long id : ids) out.add(st.userView(id, r.viewer()));
            return State.page(out, r.num("page"), r.num("limit"));
        });

        // Collected products, newest first: all (selectType 0), off the shelf (1) or sold out (2).
        s.post("user/collect/list", r -> {
            long user = r.user();
            List<Long> ids = new ArrayList<>(st.collects.get(user));
            Collections.reverse(ids);
            List<JsonObject> out = new ArrayList<>();
            for (long id : ids) if (listed(st.product(id), r.num("selectType"))) out.add(st.productView(id, user, false));
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("user/browse/list", r -> {
            long user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : st.browses.getOrDefault(user, new ArrayList<>())) {
                JsonObject v = st.productView(b.get("productId").getAsLong(), user, false);
                v.add("browseId", b.get("browseId"));
                v.add("browseTime", b.get("browseTime"));
                out.add(v);
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("user/browse/del", r -> {
            List<Long> ids = r.ids("browseIds");
            if (!st.browses.getOrDefault(r.user(), new ArrayList<>()).removeIf(b -> ids.contains(b.get("browseId").getAsLong()))) {
                throw new BackendServer.Refusal(1016, "浏览记录不存在");
            }
            return null;
        });

        s.post("payzj/bank/checkCardBin", r -> {
            r.user();
            return cardBin(st, r.str("cardNo"));
        });
        s.post("payzj/bank/cityCode", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : State.list(st.seed.get("regions"))) {
                List<JsonObject> cities = new ArrayList<>();
                for (JsonObject c : State.list(p.get("districts"))) if (c.has("code")) cities.add(State.obj("name", c.get("name"), "code", c.get("code")));
                out.add(State.obj("name", p.get("name"), "citys", cities));
            }
            return out;
        });
        s.post("payzj/bank/search", r -> {
            String keyword = r.str("keyword") == null ? "" : r.str("keyword").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : State.list(st.seed.get("bankBranches"))) {
                if (b.get("bankId").getAsString().equals(r.str("bankId")) && b.get("cityCode").getAsString().equals(r.str("cityCode"))
                        && b.get("value").getAsString().contains(keyword)) out.add(State.obj("key", b.get("key"), "value", b.get("value")));
            }
            return out;
        });
        // Asks for the wallet account: checks name, identity card, bank card and branch, then texts a code.
        s.post("payzj/account/new", r -> {
            long user = r.user();
            if (st.user(user).has("identity")) throw new BackendServer.Refusal(3002, "钱包已创建");
            String name = r.str("realName") == null ? "" : r.str("realName").trim();
            if (name.isEmpty()) throw new BackendServer.Refusal(1001, "请输入真实姓名");
            if (!idCard(r.str("identityCard"))) throw new BackendServer.Refusal(1001, "身份证号码不正确");
            JsonObject card = r.body.has("bankCard") && r.body.get("bankCard").isJsonObject() ? r.body.getAsJsonObject("bankCard") : new JsonObject();
            JsonObject bin = cardBin(st, text(card, "cardNo"));
            if (!bin.get("isValid").getAsBoolean() || !bin.get("bankId").getAsString().equals(text(card, "bankId"))) {
                throw new BackendServer.Refusal(3003, "银行卡号与所选银行不符");
            }
            JsonObject branch = null;
            for (JsonObject b : State.list(st.seed.get("bankBranches"))) {
                if (b.get("key").getAsString().equals(text(card, "openBankId")) && b.get("bankId").equals(bin.get("bankId"))) branch = b;
            }
            if (branch == null) throw new BackendServer.Refusal(3004, "请选择开户支行");
            String mobile = text(card, "mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new BackendServer.Refusal(1001, "请输入正确的手机号");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            st.pendingAccounts.put(user, State.obj("realName", name, "identityCard", r.str("identityCard").toUpperCase(),
                    "bankCard", State.obj("bankId", bin.get("bankId"), "bankName", bin.get("bankName"), "cardNo", bin.get("cardNo"),
                            "openBankId", branch.get("key"), "openBankName", branch.get("value"), "mobile", mobile),
                    "code", code, "sentAt", System.currentTimeMillis()));
            System.out.println("SMS to " + mobile + ": " + code);
            return null;
        });
        // The code texted for the account opens it: the user is checked (identity 1) and keeps the account.
        s.post("payzj/account/active", r -> {
            long user = r.user();
            JsonObject pending = st.pendingAccounts.get(user);
            if (pending == null) throw new BackendServer.Refusal(3005, "请先获取验证码");
            if (!pending.get("code").getAsString().equals(r.str("code"))
                    || pending.get("sentAt").getAsLong() + CODE_VALID_MS < System.currentTimeMillis()) {
                throw new BackendServer.Refusal(1002, "验证码错误或已过期");
            }
            st.pendingAccounts.remove(user);
            pending.remove("code");
            pending.remove("sentAt");
            st.user(user).add("account", pending);
            st.user(user).addProperty("identity", 1);
            return null;
        });
    }

    /** Whether a product is in the collection list of the type: 0 all, 1 off the shelf, 2 sold out. */
    static boolean listed(JsonObject p, long type) {
        long stock = 0;
        for (JsonObject sku : State.list(p.get("skus"))) stock += sku.get("balance").getAsLong();
        return type == 0 || (type == 1 && !State.onSale(p)) || (type == 2 && State.onSale(p) && stock == 0);
    }

    /** Gives the user the tag, at most three and each name once; answers the tag. */
    private static JsonObject addTag(JsonObject u, JsonObject tag) {
        if (!u.has("tags")) u.add("tags", new JsonArray());
        if (u.getAsJsonArray("tags").size() >= MAX_TAGS) throw new BackendServer.Refusal(1014, "最多选三个标签");
        for (JsonElement t : u.getAsJsonArray("tags")) {
            if (t.getAsJsonObject().get("data").equals(tag.get("data"))) throw new BackendServer.Refusal(1014, "标签已存在");
        }
        u.getAsJsonArray("tags").add(tag);
        return tag;
    }

    private static JsonElement tag(JsonObject u, long attrId) {
        for (JsonElement t : u.getAsJsonArray("tags")) if (t.getAsJsonObject().get("attrId").getAsLong() == attrId) return t;
        return null;
    }

    /** The bank of a card number by the longest bin of the seed that starts it; no bin, no bank. */
    static JsonObject cardBin(State st, String cardNo) {
        String no = cardNo == null ? "" : cardNo.replaceAll("\\D", "");
        JsonObject match = null;
        for (JsonObject b : State.list(st.seed.get("cardBins"))) {
            String bin = b.get("bin").getAsString();
            if (no.startsWith(bin) && (match == null || bin.length() > match.get("bin").getAsString().length())) match = b;
        }
        if (match == null) throw new BackendServer.Refusal(3001, "暂不支持该银行的卡，请换一张银行卡");
        String bankName = null;
        for (JsonObject bank : State.list(st.seed.get("banks"))) if (bank.get("key").equals(match.get("bankId"))) bankName = bank.get("value").getAsString();
        return State.obj("bankId", match.get("bankId"), "bankName", bankName, "cardNo", no, "cardType", match.get("cardType"),
                "isValid", no.length() >= 16 && no.length() <= 19);
    }

    /** An 18-character resident identity card number whose last character is its check code (GB 11643). */
    private static boolean idCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
