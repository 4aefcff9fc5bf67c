// Stand-in for the backend's database: in-memory users, products, tags and the rest, seeded from
// stubs/backend/seed.json, with the views (user, product, page) the app's response classes read.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class State {
    static final Gson GSON = new Gson();

    final JsonObject seed;
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<Long, JsonObject> products = new LinkedHashMap<>();
    final Map<Long, Set<Long>> follows = new HashMap<>();
    final Map<Long, Set<Long>> collects = new HashMap<>();
    final Map<Long, List<JsonObject>> carts = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> redPackets = new ArrayList<>();
    /** Each user's browse records {browseId, productId, browseTime}, newest first. */
    final Map<Long, List<JsonObject>> browses = new HashMap<>();
    final List<JsonObject> evaluations = new ArrayList<>();
    final Map<String, Integer> hotWords = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    /** Each user's addresses (both types), newest first. */
    final Map<Long, List<JsonObject>> addresses = new HashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    /** phone -> {code, sentAt} of the last SMS code sent. */
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** WeChat sign-in waiting for a phone: temp token -> openid. */
    final Map<String, String> pendingWechat = new HashMap<>();
    String root = "";
    long nextUserId = 1;
    long nextCartId = 1;
    long nextAddressId = 1;
    /** Money into and out of the users' wallets: the seeded incomes, then withdrawals as they are made. */
    final List<JsonObject> walletRecords = new ArrayList<>();
    /** Each user's quick-pay bank cards, bound or waiting for their SMS code, in binding order. */
    final Map<Long, List<JsonObject>> bankCards = new HashMap<>();
    /** Each user's withdraw card, and the one waiting for its SMS code. */
    final Map<Long, JsonObject> settleCards = new HashMap<>(), pendingSettleCards = new HashMap<>();
    long nextQuickId = 1;
    long nextBrowseId = 1;
    /** Wallet accounts asked for and waiting for their SMS code: user -> {realName, identityCard, bankCard, code, sentAt}. */
    final Map<Long, JsonObject> pendingAccounts = new HashMap<>();
    /** Distribution: each seller's distributors as {sellerId, distributorId, createdTime}, oldest first. */
    final List<JsonObject> partners = new ArrayList<>();
    /** Distribution: the distributor each client came through (client -> distributor). */
    final Map<Long, Long> clientOf = new HashMap<>();
    long nextOfferId = 1;
    /** Credit ledger entries {userId, title, score, time (ms), task or friend}, oldest first; a user's balance is their sum. */
    final List<JsonObject> creditLedger = new ArrayList<>();
    /** Credits on sale {offerID, userId, amount, price, time (ms)}, held back from spending until cancelled. */
    final List<JsonObject> creditOffers = new ArrayList<>();
    /** Published requirements, oldest first, each with the offers made to it. */
    final List<JsonObject> requirements = new ArrayList<>();
    long nextRequirementId = 1;

    State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            long id = u.get("userId").getAsLong();
            follows.put(id, ids(u.remove("follows")));
            collects.put(id, ids(u.remove("collects")));
            users.put(id, u);
            nextUserId = Math.max(nextUserId, id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            products.put(e.getAsJsonObject().get("productId").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("evaluations")) evaluations.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("hotWords")) {
            hotWords.put(e.getAsJsonObject().get("word").getAsString(), e.getAsJsonObject().get("count").getAsInt());
        }
    }

    /** Reads stubs/backend/seed.json from the working directory, else backend/seed.json on the classpath. */
    static State load() throws IOException {
        Path file = Paths.get("stubs", "backend", "seed.json");
        String text;
        if (Files.exists(file)) {
            text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = State.class.getResourceAsStream("/backend/seed.json")) {
                if (in == null) throw new IOException("seed.json not found");
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }

    static Set<Long> ids(JsonElement array) {
        Set<Long> set = new LinkedHashSet<>();
        if (array != null && array.isJsonArray()) for (JsonElement e : array.getAsJsonArray()) set.add(e.getAsLong());
        return set;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static List<JsonObject> list(JsonElement array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    /** A picture path of the seed or an upload ("files/...") as a URL this server answers. */
    String pic(String path) {
        return path == null || path.startsWith("http") ? path : root + path;
    }

    JsonArray pics(JsonElement paths) {
        JsonArray out = new JsonArray();
        if (paths != null) for (JsonElement e : paths.getAsJsonArray()) out.add(pic(e.getAsString()));
        return out;
    }

    /** PaginationResponse: 1-based page of the given size (15 when unset). */
    static JsonObject page(List<? extends JsonElement> all, long page, long limit) {
        if (page < 1) page = 1;
        if (limit < 1) limit = 15;
        JsonArray data = new JsonArray();
        for (long i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) data.add(all.get((int) i));
        return obj("count", all.size(), "page", page, "pageCount", (all.size() + limit - 1) / limit, "data", data);
    }

    JsonObject user(long id) {
        JsonObject u = users.get(id);
        if (u == null) throw new BackendServer.Refusal(1012, "用户不存在");
        return u;
    }

    /** BaseUser fields, as Publisher and list items read them. */
    JsonObject publisher(long id) {
        JsonObject u = user(id);
        JsonObject p = obj("userId", id, "realname", u.get("realname"), "avatar", pic(u.get("avatar").getAsString()),
                "trustLevel", u.get("trustLevel"), "brief", u.get("brief"));
        p.addProperty("officialCertificated", u.has("officialCertificated") && u.get("officialCertificated").getAsBoolean());
        return p;
    }

    /** User as the app's server.resp.User reads it; the own view adds mobile and chat token. */
    JsonObject userView(long id, Long viewer) {
        JsonObject u = user(id);
        JsonObject v = publisher(id);
        for (String k : new String[]{"gender", "background", "birthday", "desc", "descImgs", "tags", "distributorCode", "forbidList"}) if (u.has(k)) v.add(k, u.get(k));
        int fans = 0;
        for (Set<Long> f : follows.values()) if (f.contains(id)) fans++;
        v.addProperty("followNum", String.valueOf(follows.get(id).size()));
        v.addProperty("fansNum", String.valueOf(fans));
        v.addProperty("collectNum", String.valueOf(collects.get(id).size()));
        v.addProperty("isFollow", viewer != null && follows.get(viewer).contains(id));
        // 0 none, 1 the viewer follows the user, 2 the user follows the viewer, 3 both.
        v.addProperty("followStatus", (v.get("isFollow").getAsBoolean() ? 1 : 0) + (viewer != null && follows.get(id).contains(viewer) ? 2 : 0));
        v.addProperty("historyNum", String.valueOf(browses.getOrDefault(id, new ArrayList<>()).size()));
        // As a seller: products published and on sale, orders completed and the buyers they served.
        int released = 0, onSale = 0, completed = 0;
        Set<Long> served = new LinkedHashSet<>();
        for (JsonObject p : products.values()) {
            if (p.get("publishedBy").getAsLong() != id) continue;
            released++;
            if (onSale(p)) onSale++;
        }
        for (JsonObject o : orders) {
            if (o.get("sellerId").getAsLong() != id || !o.get("state").getAsString().equals("finish")) continue;
            completed++;
            served.add(o.get("buyerId").getAsLong());
        }
        v.addProperty("releaseNum", String.valueOf(released));
        v.addProperty("saleNum", String.valueOf(onSale));
        v.addProperty("completedNum", String.valueOf(completed));
        v.addProperty("servicedNum", String.valueOf(served.size()));
        // The identity check: -2 not asked for, 1 checked (the wallet account is open).
        v.add("verify", obj("mobile", u.has("mobile") ? 1 : 0, "identity", u.has("identity") ? u.get("identity").getAsInt() : -2, "wechat", u.has("openid") ? 1 : 0));
        if (viewer != null && viewer == id) {
            v.add("mobile", u.get("mobile"));
            v.addProperty("rcToken", rcToken(id));
        }
        return v;
    }

    /** The chat service's token for a user, derived from the user's own random secret. */
    String rcToken(long id) {
        JsonObject u = user(id);
        if (!u.has("rcSecret")) u.addProperty("rcSecret", Long.toHexString(Double.doubleToLongBits(Math.random())));
        return "rc-" + id + "-" + u.get("rcSecret").getAsString();
    }

    JsonObject product(long id) {
        JsonObject p = products.get(id);
        if (p == null) throw new BackendServer.Refusal(1003, "商品不存在");
        return p;
    }

    static boolean onSale(JsonObject p) {
        return p.get("status").getAsInt() == 1;
    }

    JsonObject sku(JsonObject p, String skuCode) {
        for (JsonObject s : list(p.get("skus"))) if (s.get("skuCode").getAsString().equals(skuCode)) return s;
        throw new BackendServer.Refusal(1003, "商品规格不存在");
    }

    /** Product (list item) or ProductDetail with SKUs, stock, collect state and the latest comment. */
    JsonObject productView(long id, Long viewer, boolean detail) {
        JsonObject p = product(id);
        JsonObject v = new JsonObject();
        for (String k : new String[]{"productId", "title", "desc", "price", "publishedBy", "status", "productType",
                "transcationModes", "videoIds", "createdTime", "showDigiccy", "digiccyRebateRate", "addresses"}) {
            if (p.has(k)) v.add(k, p.get(k));
        }
        v.addProperty("statusName", onSale(p) ? "出售中" : "已下架");
        v.add("publisher", publisher(p.get("publishedBy").getAsLong()));
        v.add("pictures", pics(p.get("pictures")));
        v.add("detailPictures", pics(p.get("detailPictures")));
        if (v.get("pictures").getAsJsonArray().size() > 0) v.add("thumbnailPath", v.get("pictures").getAsJsonArray().get(0));
        int collectNum = 0;
        for (Set<Long> c : collects.values()) if (c.contains(id)) collectNum++;
        v.addProperty("collectNum", collectNum);
        v.addProperty("myCollect", viewer != null && collects.get(viewer).contains(id));
        JsonArray skus = new JsonArray();
        long balance = 0, buyLimit = 0;
        for (JsonObject s : list(p.get("skus"))) {
            long stock = s.get("balance").getAsLong();
            long limit = s.has("buyLimit") ? s.get("buyLimit").getAsLong() : 0;
            balance += stock;
            JsonObject prop = obj("attributeValueName", s.get("name"), "skuCode", s.get("skuCode"), "price", s.get("price"));
            if (s.has("scribingPrice")) prop.add("scribingPrice", s.get("scribingPrice"));
            JsonArray props = new JsonArray();
            props.add(prop);
            JsonObject info = obj("skuCode", s.get("skuCode"), "price", s.get("price"), "balance", stock,
                    "buyLimit", limit > 0 ? Math.min(limit, stock) : stock, "props", props);
            buyLimit += info.get("buyLimit").getAsLong();
            skus.add(info);
            if (!v.has("currentSku") && stock > 0) v.add("currentSku", info);
        }
        v.add("skuInfos", skus);
        v.addProperty("balance", balance);
        v.addProperty("buyLimit", buyLimit);
        v.addProperty("quantity", balance);
        if (detail) {
            List<JsonObject> comments = comments(id);
            v.addProperty("evaluationNum", comments.size());
            if (!comments.isEmpty()) v.add("evaluation", comments.get(0));
        }
        return v;
    }

    /** Evaluation items of a product, newest first. */
    List<JsonObject> comments(long productId) {
        product(productId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : evaluations) if (e.get("productId").getAsLong() == productId) out.add(evaluation(e));
        out.sort((a, b) -> b.get("createdTime").getAsString().compareTo(a.get("createdTime").getAsString()));
        return out;
    }

    /** An evaluation item: the review with its product and its writer. */
    JsonObject evaluation(JsonObject e) {
        JsonObject p = product(e.get("productId").getAsLong());
        JsonArray pics = pics(p.get("pictures"));
        return obj("compositeScore", e.get("compositeScore"), "createdTime", e.get("createdTime"),
                "text", e.get("text"), "pictures", pics(e.get("pictures")), "productName", p.get("title"),
                "productPic", pics.size() > 0 ? pics.get(0) : null, "publisher", publisher(e.get("userId").getAsLong()));
    }

    /** Sum of the counts in a user's cart, the number the cart badge shows. */
    long cartTotal(long userId) {
        long total = 0;
        for (JsonObject line : carts.computeIfAbsent(userId, k -> new ArrayList<>())) total += line.get("count").getAsLong();
        return total;
    }

    long newUser(String mobile) {
        long id = nextUserId++;
        String name = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.put(id, obj("userId", id, "mobile", mobile, "realname", name, "avatar", "files/gen-avatar-" + id + ".png",
                "trustLevel", 0, "brief", "", "gender", "0"));
        follows.put(id, new LinkedHashSet<>());
        collects.put(id, new LinkedHashSet<>());
        return id;
    }

    Long userByField(String field, String value) {
        for (JsonObject u : users.values()) {
            if (u.has(field) && u.get(field).getAsString().equals(value)) return u.get("userId").getAsLong();
        }
        return null;
    }
}
