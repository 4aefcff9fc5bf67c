// Stand-in for the backend's selling calls: publishing a product or a service with its SKUs and
// pictures, the seller's own list with the actions each product allows, down, up and edit, within
// the unpublished quota of the seller's trust level (TrustInfoCalls); the companies a user
// publishes for, their SKU templates, video upload credentials; publishing refuses the words the
// text check (TextCheckCalls) names.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SellingCalls {
    private static final int ON_SALE = 1, DOWN = 2;

    static void register(BackendServer s) {
        State st = s.state;
        // Video ids the upload service issued, and to whom.
        Map<String, Long> videos = new HashMap<>();

        s.post("user/agent/company/list", r -> {
            long user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.users.values()) {
                if (State.ids(u.get("agents")).contains(user)) out.add(State.obj("companyUserId", u.get("userId"), "companyName", u.get("realname")));
            }
            return State.obj("companyList", out);
        });
        s.post("user/product/customizeTemplateList", r -> {
            long owner = owner(st, r.user(), r.num("companyUserId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : State.list(st.seed.get("customizeTemplates"))) {
                if (t.get("userId").getAsLong() == owner) {
                    out.add(State.obj("templateId", t.get("templateId"), "templateName", t.get("templateName"), "templateContent", t.get("templateContent")));
                }
            }
            return State.obj("data", out);
        });
        s.post("open/user/vod/uploadVideoAuth", r -> {
            long user = r.user();
            if (r.str("fileName") == null || r.num("fileSize") <= 0) throw new BackendServer.Refusal(1001, "没有视频文件");
            String video = "vod-" + user + "-" + (videos.size() + 1);
            videos.put(video, user);
            // In this stub the upload address and auth are strings made from the video id, and the
            // id is kept only in this in-memory map, whereas the real call answers with
            // credentials issued by its video upload service.
            return State.obj("videoId", video, "requestId", Long.toHexString(Double.doubleToLongBits(Math.random())),
                    "uploadAddress", "vod://" + video, "uploadAuth", "auth-" + video);
        });

        s.post("user/product/myList", r -> {
            long owner = owner(st, r.user(), r.num("companyUserId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.products.values()) {
                if (p.get("publishedBy").getAsLong() == owner) out.add(0, mine(st, p));
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("product/new", r -> {
            long user = r.user(), owner = owner(st, user, r.num("companyUserId"));
            long id = 1;
            for (long k : st.products.keySet()) id = Math.max(id, k + 1);
            JsonObject p = State.obj("productId", id, "publishedBy", owner, "status", ON_SALE, "productType", r.num("productType"),
                    "tagIds", new JsonArray(), "zoneTypes", new JsonArray(), "createdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JsonArray skus = new JsonArray();
            JsonArray sent = array(r, "skus");
            // A service is published with one price and count and no SKUs: it gets one SKU of its own.
            if (sent.size() == 0 && r.num("totalCount") > 0) {
                sent.add(State.obj("attributeValueName", "默认", "price", r.body.get("price"), "totalCount", r.num("totalCount")));
            }
            if (sent.size() == 0) throw new BackendServer.Refusal(1001, "请填写规格");
            BigDecimal value = BigDecimal.ZERO, lowest = null;
            for (JsonObject k : State.list(sent)) {
                String name = text(k, "attributeValueName");
                BigDecimal price = k.has("price") && !k.get("price").isJsonNull() ? k.get("price").getAsBigDecimal() : BigDecimal.ZERO;
                long count = k.has("totalCount") && !k.get("totalCount").isJsonNull() ? k.get("totalCount").getAsLong() : 0;
                if (name.isEmpty() || price.signum() <= 0 || count < 1) throw new BackendServer.Refusal(1001, "请填写规格的名称、价格和数量");
                if (owner == user && price.compareTo(TrustInfoCalls.level(st, user).get("priceLimit").getAsBigDecimal()) > 0) {
                    throw new BackendServer.Refusal(1013, "单价超出上限" + TrustInfoCalls.level(st, user).get("priceLimit").getAsBigDecimal() + "元");
                }
                JsonObject sku = State.obj("skuCode", id + "-" + (skus.size() + 1), "name", name, "price", price, "balance", count);
                if (k.has("scribingPrice") && !k.get("scribingPrice").isJsonNull() && k.get("scribingPrice").getAsBigDecimal().signum() > 0) {
                    sku.add("scribingPrice", k.get("scribingPrice"));
                }
                if (k.has("templateId") && k.get("templateId").isJsonArray()) sku.add("templateIds", k.get("templateId"));
                skus.add(sku);
                value = value.add(price.multiply(BigDecimal.valueOf(count)));
                lowest = lowest == null || price.compareTo(lowest) < 0 ? price : lowest;
            }
            if (owner == user && value.compareTo(available(st, user)) > 0) {
                throw new BackendServer.Refusal(1013, "剩余的发售总额为" + available(st, user) + ", 您已超出额度!");
            }
            p.add("skus", skus);
            p.addProperty("price", lowest);
            p.addProperty("totalAmount", value);
            fill(st, p, r, user, videos);
            st.products.put(id, p);
            return published(st, p);
        });
        s.post("product/update", r -> {
            long user = r.user();
            JsonObject p = own(st, user, r.num("productId"));
            JsonArray sent = array(r, "skus");
            for (JsonObject k : State.list(sent)) {
                if (text(k, "attributeValueName").isEmpty()) throw new BackendServer.Refusal(1001, "请输入规格的名字");
                st.sku(p, text(k, "skuCode"));
            }
            fill(st, p, r, user, videos);
            for (JsonObject k : State.list(sent)) st.sku(p, text(k, "skuCode")).addProperty("name", text(k, "attributeValueName"));
            return published(st, p);
        });
        s.post("product/down", r -> {
            JsonObject p = own(st, r.user(), r.num("productId"));
            if (!State.onSale(p)) throw new BackendServer.Refusal(1004, "商品已下架");
            p.addProperty("status", DOWN);
            return mine(st, p);
        });
        s.post("product/up", r -> {
            long user = r.user();
            JsonObject p = own(st, user, r.num("productId"));
            if (State.onSale(p)) throw new BackendServer.Refusal(1004, "商品已在出售中");
            if (p.get("publishedBy").getAsLong() == user && value(p).compareTo(available(st, user)) > 0) {
                throw new BackendServer.Refusal(1013, "剩余的发售总额为" + available(st, user) + ", 您已超出额度!");
            }
            p.addProperty("status", ON_SALE);
            return null;
        });
    }

    /** The publisher a call acts for: the user, or a company (a user that lists the caller among its agents). */
    private static long owner(State st, long user, long company) {
        if (company == 0 || company == user) return user;
        if (!State.ids(st.user(company).get("agents")).contains(user)) throw new BackendServer.Refusal(1009, "您不是该企业的代理人");
        return company;
    }

    /** A product the user may change: published by the user or by a company the user is agent of. */
    private static JsonObject own(State st, long user, long productId) {
        JsonObject p = st.product(productId);
        long by = p.get("publishedBy").getAsLong();
        if (by != user && !State.ids(st.user(by).get("agents")).contains(user)) throw new BackendServer.Refusal(1009, "不是您发布的商品");
        return p;
    }

    /** What the user may still put on sale: the unpublished part of the trust level's quota. */
    private static BigDecimal available(State st, long user) {
        return TrustInfoCalls.info(st, user).get("unpublish").getAsBigDecimal();
    }

    /** A product's value on sale: price x stock of its SKUs. */
    static BigDecimal value(JsonObject p) {
        BigDecimal value = BigDecimal.ZERO;
        for (JsonObject k : State.list(p.get("skus"))) value = value.add(k.get("price").getAsBigDecimal().multiply(k.get("balance").getAsBigDecimal()));
        return value;
    }

    /** Copies the request's texts, pictures, video, modes and store addresses onto the product once all of them pass. */
    private static void fill(State st, JsonObject p, BackendServer.Req r, long user, Map<String, Long> videos) {
        String title = r.str("title") == null ? "" : r.str("title").trim(), desc = r.str("desc") == null ? "" : r.str("desc");
        if (title.isEmpty()) throw new BackendServer.Refusal(1001, "名称不能为空");
        List<String> words = TextCheckCalls.words(st, title + "\n" + desc);
        if (!words.isEmpty()) throw new BackendServer.Refusal(1014, "内容包含敏感词：" + String.join("、", words));
        JsonObject changes = State.obj("title", title, "desc", desc);
        for (String[] k : new String[][]{{"desImages", "pictures"}, {"detailImages", "detailPictures"}}) {
            JsonArray pictures = new JsonArray();
            for (JsonElement e : array(r, k[0])) {
                if (!e.getAsString().startsWith(st.root + "files/")) throw new BackendServer.Refusal(1001, "图片未上传");
                pictures.add(e.getAsString().substring(st.root.length()));
            }
            changes.add(k[1], pictures);
        }
        if (changes.getAsJsonArray("pictures").size() == 0) throw new BackendServer.Refusal(1001, "请上传商品图片");
        for (JsonElement e : array(r, "videoIds")) {
            if (!Long.valueOf(user).equals(videos.get(e.getAsString())) && !(p.has("videoIds") && p.getAsJsonArray("videoIds").contains(e))) {
                throw new BackendServer.Refusal(1001, "视频未上传");
            }
        }
        if (r.body.has("videoIds")) changes.add("videoIds", array(r, "videoIds"));
        if (r.body.has("transcationModes")) changes.add("transcationModes", array(r, "transcationModes"));
        if (r.body.has("addressIds") || r.body.has("selectAddress")) {
            List<Long> ids = r.ids("addressIds");
            for (JsonObject a : State.list(array(r, "selectAddress"))) ids.add(a.get("addressId").getAsLong());
            JsonArray addresses = new JsonArray();
            for (long a : ids) {
                JsonObject address = OrderCalls.address(st, user, a);
                if (address == null || address.get("type").getAsInt() != 2) throw new BackendServer.Refusal(1007, "门店地址不存在");
                addresses.add(address);
            }
            changes.add("addresses", addresses);
        }
        for (String k : changes.keySet()) p.add(k, changes.get(k));
    }

    /** The request's array under the key, empty when it is missing or null. */
    private static JsonArray array(BackendServer.Req r, String key) {
        return r.body.get(key) != null && r.body.get(key).isJsonArray() ? r.body.getAsJsonArray(key) : new JsonArray();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    /** PublishResponse of a product. */
    private static JsonObject published(State st, JsonObject p) {
        return State.obj("productId", p.get("productId"), "status", p.get("status"), "statusName", State.onSale(p) ? "出售中" : "已下架",
                "desc", p.get("desc"), "desImages", st.pics(p.get("pictures")));
    }

    /** ProductMyListItem: the product as its seller sees it, with what it sold and the actions it allows. */
    private static JsonObject mine(State st, JsonObject p) {
        JsonObject v = st.productView(p.get("productId").getAsLong(), null, false);
        BigDecimal turnover = BigDecimal.ZERO;
        for (JsonObject o : st.orders) {
            if (o.get("state").getAsString().equals("waitPay") || o.get("state").getAsString().equals("cancel")) continue;
            for (JsonObject l : State.list(o.get("lines"))) {
                if (l.get("productId").equals(p.get("productId"))) turnover = turnover.add(l.get("price").getAsBigDecimal().multiply(l.get("count").getAsBigDecimal()));
            }
        }
        // The editor starts from this item: its store addresses are a list, empty when there are none.
        if (!v.has("addresses")) v.add("addresses", new JsonArray());
        v.addProperty("turnover", turnover.setScale(2, RoundingMode.HALF_UP));
        v.addProperty("distributionRate", DistributionCalls.rate(p));
        v.addProperty("isSpecial", p.has("isSpecial") && p.get("isSpecial").getAsBoolean());
        v.addProperty("totalAmount", (p.has("totalAmount") ? p.get("totalAmount").getAsBigDecimal() : value(p).add(turnover)).setScale(2, RoundingMode.HALF_UP));
        JsonArray buttons = new JsonArray();
        for (String key : State.onSale(p) ? new String[]{"productUpdate", "productDown"} : new String[]{"productEdit", "productUp"}) {
            buttons.add(State.obj("key", key));
        }
        v.add("actionButtons", buttons);
        return v;
    }
}
