// Stand-in for the backend's catalogue calls: home feed, tags, ads, version check, notices, search,
// product detail, comments, collect and the cart count, computed from State.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CatalogCalls {

    static void register(BackendServer s) {
        State st = s.state;
        s.post("open/home/data", r -> State.obj("productList",
                State.page(feed(st, r.viewer(), r.num("zoneType"), r.num("tagId"), null), r.num("page"), r.num("limit"))));
        s.post("open/home/product/tagList", r -> {
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject t : State.list(st.seed.get("tags"))) {
                if (t.get("zoneType").getAsLong() == r.num("zoneType")) {
                    tags.add(State.obj("productTagId", t.get("productTagId"), "productTagName", t.get("productTagName")));
                }
            }
            return State.obj("productTags", tags);
        });
        s.post("open/adlist", r -> {
            String position = r.str("positionType") == null ? "home" : r.str("positionType");
            List<JsonObject> ads = new ArrayList<>();
            for (JsonObject a : State.list(st.seed.get("ads"))) {
                if (a.get("positionType").getAsString().equals(position)) {
                    ads.add(State.obj("image", st.pic(a.get("image").getAsString()), "link", a.get("link")));
                }
            }
            return State.obj("adList", ads);
        });
        s.post("open/versionCheck", r -> {
            JsonObject v = st.seed.getAsJsonObject("version");
            String mine = r.str("version") == null ? "0" : r.str("version");
            return State.obj("upgrade", newer(v.get("latest").getAsString(), mine),
                    "forceUpgrade", newer(v.get("minimum").getAsString(), mine),
                    "changeNote", v.get("changeNote"), "downloadUrl", v.get("downloadUrl"));
        });
        s.post("open/systemNotice", r -> st.seed.get("notice"));
        s.get("open/geo/map", r -> State.obj("name", "中国", "districts", regions(st.seed.get("regions"))));
        s.post("order/refund/reasons", r -> {
            r.user();
            return st.seed.get("refundReasons");
        });

        s.post("open/product/searchTops", r -> {
            List<Map.Entry<String, Integer>> words = new ArrayList<>(st.hotWords.entrySet());
            words.sort((a, b) -> b.getValue() - a.getValue());
            List<JsonElement> out = new ArrayList<>();
            for (Map.Entry<String, Integer> w : words) out.add(State.GSON.toJsonTree(w.getKey()));
            return State.page(out, r.num("page"), r.num("limit"));
        });
        s.post("open/product/search", r -> {
            String condition = r.str("condition") == null ? "" : r.str("condition").trim();
            if (!condition.isEmpty() && r.num("page") <= 1) st.hotWords.merge(condition, 1, Integer::sum);
            return State.page(feed(st, r.viewer(), 0, 0, condition), r.num("page"), r.num("limit"));
        });
        s.post("open/user/search", r -> {
            String condition = r.str("condition") == null ? "" : r.str("condition").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.users.values()) {
                long id = u.get("userId").getAsLong();
                if (u.get("realname").getAsString().contains(condition) || String.valueOf(id).equals(condition)
                        || (u.has("mobile") && u.get("mobile").getAsString().equals(condition))) {
                    out.add(st.userView(id, r.viewer()));
                }
            }
            return State.page(out, r.num("page"), r.num("limit"));
        });

        s.post("open/product/detail", r -> {
            Long viewer = r.viewer();
            long id = r.num("productId");
            JsonObject view = st.productView(id, viewer, true);
            if (viewer != null) {
                List<JsonObject> seen = st.browses.computeIfAbsent(viewer, k -> new ArrayList<>());
                seen.removeIf(b -> b.get("productId").getAsLong() == id);
                seen.add(0, State.obj("browseId", st.nextBrowseId++, "productId", id, "browseTime", LocalDate.now().toString()));
            }
            return view;
        });
        s.post("product/evaluation/list", r -> State.page(st.comments(r.num("id")), r.num("page"), r.num("limit")));
        s.post("open/user/product/queryList", r -> {
            long publisher = r.num("userId");
            st.user(publisher);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.products.values()) {
                if (p.get("publishedBy").getAsLong() == publisher && State.onSale(p)) {
                    out.add(st.productView(p.get("productId").getAsLong(), r.viewer(), false));
                }
            }
            return out;
        });
        s.post("open/user/vod/playVideoAuth", r -> {
            String video = r.str("videoId");
            for (JsonObject p : st.products.values()) {
                if (p.has("videoIds") && p.get("videoIds").toString().contains("\"" + video + "\"")) {
                    return State.obj("playAuth", Long.toHexString(Double.doubleToLongBits(Math.random())), "requestId", video,
                            "videoMeta", State.obj("videoId", video, "status", "Normal",
                                    "coverURL", st.pic(p.getAsJsonArray("pictures").get(0).getAsString())));
                }
            }
            throw new BackendServer.Refusal(1003, "视频不存在");
        });

        s.post("user/collect/set", r -> {
            long user = r.user();
            st.product(r.num("productId"));
            st.collects.get(user).add(r.num("productId"));
            return null;
        });
        s.post("user/collect/cancel", r -> {
            long user = r.user();
            long type = r.num("deleteAllType");
            if (type != 0) st.collects.get(user).removeIf(id -> ProfileCalls.listed(st.product(id), type));
            else st.collects.get(user).removeAll(r.ids("ids"));
            return null;
        });
        s.post("user/shoppingCart/add", r -> {
            long user = r.user();
            JsonObject product = st.product(r.num("productId"));
            if (!State.onSale(product)) throw new BackendServer.Refusal(1004, "商品已下架");
            JsonObject sku = st.sku(product, r.str("skuCode"));
            long count = r.num("count");
            if (count < 1) throw new BackendServer.Refusal(1001, "数量不正确");
            List<JsonObject> cart = st.carts.computeIfAbsent(user, k -> new ArrayList<>());
            JsonObject line = null;
            for (JsonObject l : cart) {
                if (l.get("skuCode").getAsString().equals(r.str("skuCode"))
                        && l.get("templateId").getAsLong() == r.num("templateId")) line = l;
            }
            long had = line == null ? 0 : line.get("count").getAsLong();
            if (had + count > sku.get("balance").getAsLong()) throw new BackendServer.Refusal(1004, "剩余库存不足");
            if (line == null) {
                cart.add(State.obj("shoppingCartId", st.nextCartId++, "productId", r.num("productId"), "skuCode", r.str("skuCode"),
                        "count", count, "templateId", r.num("templateId"), "templateContent", r.str("templateContent")));
            } else {
                line.addProperty("count", had + count);
            }
            return State.obj("total", st.cartTotal(user));
        });
        s.post("user/shoppingCart/data", r -> State.obj("total", st.cartTotal(r.user())));
    }

    /** On-sale products, newest first, in a zone and tag (0 = any) or matching a search condition. */
    static List<JsonObject> feed(State st, Long viewer, long zoneType, long tagId, String condition) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            if (!State.onSale(p)) continue;
            if (zoneType != 0 && !State.ids(p.get("zoneTypes")).contains(zoneType)) continue;
            if (tagId != 0 && !State.ids(p.get("tagIds")).contains(tagId)) continue;
            if (condition != null && !matches(st, p, condition.toLowerCase())) continue;
            out.add(0, st.productView(p.get("productId").getAsLong(), viewer, false));
        }
        return out;
    }

    private static boolean matches(State st, JsonObject p, String condition) {
        if (p.get("title").getAsString().toLowerCase().contains(condition)) return true;
        if (p.has("desc") && p.get("desc").getAsString().toLowerCase().contains(condition)) return true;
        for (JsonObject t : State.list(st.seed.get("tags"))) {
            if (State.ids(p.get("tagIds")).contains(t.get("productTagId").getAsLong())
                    && t.get("productTagName").getAsString().toLowerCase().contains(condition)) return true;
        }
        return false;
    }

    /** True when version a is above version b ("2.10.0" > "2.9.1"). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    /** The seed's region tree as GeoInfo {name, districts} (bank city codes left out). */
    static List<JsonObject> regions(JsonElement tree) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : State.list(tree)) {
            out.add(r.has("districts") ? State.obj("name", r.get("name"), "districts", regions(r.get("districts")))
                    : State.obj("name", r.get("name")));
        }
        return out;
    }
}
