// Stand-in for the backend's address and feedback calls: each user's mail (type 1) and store
// (type 2) addresses, newest first (the first is the default the order screens take), checked
// against the seed's regions; feedback types from the seed and the feedback users send.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class AddressCalls {
    private static final String[] FIELDS = {"name", "tel", "province", "city", "district", "address", "tag", "latitude", "longitude"};

    static void register(BackendServer s) {
        State st = s.state;
        for (JsonObject a : State.list(st.seed.get("addresses"))) {
            st.addresses.computeIfAbsent(a.get("userId").getAsLong(), k -> new ArrayList<>()).add(a);
            st.nextAddressId = Math.max(st.nextAddressId, a.get("addressId").getAsLong() + 1);
        }
        s.post("geo/address/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : mine(st, r.user())) if (a.get("type").getAsLong() == type(r)) out.add(a);
            return out;
        });
        s.post("geo/address/new", r -> {
            long user = r.user(), type = type(r);
            JsonObject a = State.obj("addressId", st.nextAddressId++, "userId", user, "type", type, "country", "中国");
            fill(st, a, r.body.getAsJsonObject("data"));
            mine(st, user).add(0, a);
            return a;
        });
        s.post("geo/address/update", r -> {
            JsonObject data = r.body.getAsJsonObject("data");
            JsonObject a = find(st, r.user(), data == null ? 0 : data.get("addressId").getAsLong(), type(r));
            fill(st, a, data);
            return null;
        });
        s.post("geo/address/delete", r -> {
            long user = r.user();
            mine(st, user).remove(find(st, user, r.num("addressId"), type(r)));
            return null;
        });

        s.post("user/feedback/getType", r -> st.seed.get("feedbackTypes"));
        s.post("user/feedback/new", r -> {
            long user = r.user();
            String message = r.str("message") == null ? "" : r.str("message").trim();
            if (message.isEmpty()) throw new BackendServer.Refusal(1001, "请输入反馈内容");
            boolean known = false;
            for (JsonObject t : State.list(st.seed.get("feedbackTypes"))) known |= t.get("tagId").getAsLong() == r.num("type");
            if (!known) throw new BackendServer.Refusal(1001, "反馈类型不存在");
            List<String> images = new ArrayList<>();
            if (r.body.get("images") != null && r.body.get("images").isJsonArray()) {
                for (JsonElement e : r.body.getAsJsonArray("images")) {
                    if (!e.getAsString().startsWith(st.root + "files/up-")) throw new BackendServer.Refusal(1001, "图片未上传");
                    images.add(e.getAsString());
                }
            }
            st.feedbacks.add(State.obj("userId", user, "type", r.num("type"), "message", message, "images", images,
                    "createdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return null;
        });
    }

    private static List<JsonObject> mine(State st, long user) {
        return st.addresses.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private static long type(BackendServer.Req r) {
        long type = r.num("type");
        if (type != 1 && type != 2) throw new BackendServer.Refusal(1001, "地址类型不正确");
        return type;
    }

    private static JsonObject find(State st, long user, long id, long type) {
        for (JsonObject a : mine(st, user)) {
            if (a.get("addressId").getAsLong() == id && a.get("type").getAsLong() == type) return a;
        }
        throw new BackendServer.Refusal(1006, "地址不存在");
    }

    /** Copies the request's fields over the address once they pass: name, phone, a region of the map, a street. */
    private static void fill(State st, JsonObject a, JsonObject data) {
        if (data == null) throw new BackendServer.Refusal(1001, "缺少地址");
        String name = text(data, "name"), tel = text(data, "tel").replaceAll("[\\s-]", ""), address = text(data, "address");
        if (name.isEmpty()) throw new BackendServer.Refusal(1001, "请输入姓名");
        if (!tel.matches("1\\d{10}")) throw new BackendServer.Refusal(1001, "请输入正确的手机号");
        if (!inMap(st.seed.get("regions"), text(data, "province"), text(data, "city"), text(data, "district"))) {
            throw new BackendServer.Refusal(1001, "请选择正确的地区");
        }
        if (address.isEmpty()) throw new BackendServer.Refusal(1001, "请输入详细地址");
        for (String k : FIELDS) if (data.has(k) && !data.get(k).isJsonNull()) a.add(k, data.get(k));
        a.addProperty("tel", tel);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    /** True when the names form a path of the region tree, from the top down. */
    private static boolean inMap(JsonElement tree, String... path) {
        if (path.length == 0) return true;
        for (JsonObject r : State.list(tree)) {
            if (r.get("name").getAsString().equals(path[0])) {
                String[] rest = java.util.Arrays.copyOfRange(path, 1, path.length);
                return rest.length == 0 || inMap(r.get("districts"), rest);
            }
        }
        return false;
    }
}
