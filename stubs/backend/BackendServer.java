// Stand-in for the app's backend (https://app.shop.example/api/): a local HTTP server that answers
// each call in the RespBody {errcode, errmsg, data} envelope, computed from the request and from
// in-memory state seeded by stubs/backend/seed.json. Uploaded files are kept and served back.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

    /** A rule refused the call; its errcode and errmsg go back in the envelope. */
    public static class Refusal extends RuntimeException {
        final long code;

        Refusal(long code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Computes a call's data from the request and the state, or throws a Refusal. */
    interface Handler {
        Object handle(Req r);
    }

    /** One call: JSON body, query parameters, uploaded files and the token sent in the "token" header. */
    static class Req {
        final State state;
        final JsonObject body;
        final Map<String, String> query;
        final Map<String, byte[]> files;
        final String token;

        Req(State state, JsonElement raw, Map<String, String> query, Map<String, byte[]> files, String token) {
            this.state = state;
            this.body = raw.isJsonObject() ? raw.getAsJsonObject() : new JsonObject();
            this.query = query;
            this.files = files;
            this.token = token;
        }

        /** The logged-in user; -10000 without a token, -10001 for a token the server never issued or revoked. */
        long user() {
            if (token == null || token.isEmpty()) throw new Refusal(-10000, "你需要重新登录");
            Long id = state.tokens.get(token);
            if (id == null) throw new Refusal(-10001, "登录过期，需要重新登录");
            return id;
        }

        /** The logged-in user if any, for calls open to guests. */
        Long viewer() {
            return token == null ? null : state.tokens.get(token);
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        long num(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        }

        List<Long> ids(String key) {
            return new ArrayList<>(State.ids(body.get(key)));
        }
    }

    final State state;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String[]> calls = new ArrayList<>();
    private boolean held;
    /** The calls that have come in and are not yet answered. */
    private int open;

    private BackendServer(State state, int port) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        state.root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        CatalogCalls.register(this);
        AccountCalls.register(this);
        AddressCalls.register(this);
        OrderCalls.register(this);
        AfterSaleCalls.register(this);
        ReviewCalls.register(this);
        TextCheckCalls.register(this);
        RequirementCalls.register(this);
        TrustInfoCalls.register(this);
        SellingCalls.register(this);
        RecommendationCalls.register(this);
        WalletCalls.register(this);
        CouponCalls.register(this);
        ProfileCalls.register(this);
        DistributionCalls.register(this);
        CreditsCalls.register(this);
        post("file/upload/avatar", this::upload);
        post("file/upload/profile", this::upload);
        post("file/upload/product", this::upload);
        post("file/upload/identity", this::upload);
    }

    /** Starts a server with fresh seeded state on the port (0 = a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(State.load(), port);
        server.http.start();
        return server;
    }

    /** Base URL of the API, "http://127.0.0.1:PORT/api/". */
    public String url() {
        return state.root + "api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * Holds the answers to the calls that come in from now on until release(): a host that creates a screen far
     * slower than a phone lets the screen show before they arrive, as a phone's network does.
     */
    public synchronized void hold() {
        held = true;
    }

    public synchronized void release() {
        held = false;
        notifyAll();
    }

    /** True while a call that has come in is not yet answered. */
    public synchronized boolean answering() {
        return open > 0;
    }

    /** The last SMS code sent to the phone (what the SMS gateway delivered), or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] sent = state.smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    /**
     * The API calls that have come in so far (each recorded before it is answered), oldest first, each as
     * {call, token header or null, JSON body}.
     */
    public synchronized List<String[]> calls() {
        return new ArrayList<>(calls);
    }

    /** The user a token logs in, or null for a token never issued or ended by logout. */
    public synchronized Long userOf(String token) {
        return state.tokens.get(token);
    }

    /** The ids of the products the user collects. */
    public synchronized List<Long> collects(long userId) {
        return new ArrayList<>(state.collects.get(userId));
    }

    /** The number of items in the user's cart. */
    public synchronized long cartTotal(long userId) {
        return state.cartTotal(userId);
    }

    /** The user's addresses of the type (1 mail, 2 store), newest first, as the list call answers them. */
    public synchronized List<JsonObject> addresses(long userId, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : state.addresses.getOrDefault(userId, new ArrayList<>())) if (a.get("type").getAsInt() == type) out.add(a.deepCopy());
        return out;
    }

    /** The feedback received so far, oldest first. */
    public synchronized List<JsonObject> feedbacks() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : state.feedbacks) out.add(f.deepCopy());
        return out;
    }

    /** The products the user published, as stored (SKUs, pictures, status), oldest first. */
    public synchronized List<JsonObject> products(long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : state.products.values()) if (p.get("publishedBy").getAsLong() == userId) out.add(p.deepCopy());
        return out;
    }

    /** The user as the backend keeps it (profile fields, tags, identity and wallet account). */
    public synchronized JsonObject user(long userId) {
        return state.user(userId).deepCopy();
    }

    /** The ids of the users the user follows, in the order followed. */
    public synchronized List<Long> follows(long userId) {
        return new ArrayList<>(state.follows.get(userId));
    }

    /** The ids of the products the user opened, newest first. */
    public synchronized List<Long> browses(long userId) {
        List<Long> out = new ArrayList<>();
        for (JsonObject b : state.browses.getOrDefault(userId, new ArrayList<>())) out.add(b.get("productId").getAsLong());
        return out;
    }

    /** The code of the SMS the wallet account asked for sent to the phone, while it waits for it; or null. */
    public synchronized String accountSmsCode(String phone) {
        for (JsonObject a : state.pendingAccounts.values()) {
            if (a.getAsJsonObject("bankCard").get("mobile").getAsString().equals(phone)) return a.get("code").getAsString();
        }
        return null;
    }

    /** The billing service reports the order paid: the one way an order becomes paid. */
    public synchronized void markPaid(String orderSn) {
        OrderCalls.markPaid(state, orderSn);
    }

    /** The operator shows the seed's system notice to the app's users (its showStatus 1). */
    public synchronized void showNotice() {
        state.seed.getAsJsonObject("notice").addProperty("showStatus", 1);
    }

    /** The user's credit ledger as "title score", oldest first. */
    public synchronized List<String> creditLedger(long userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject e : state.creditLedger) {
            if (e.get("userId").getAsLong() == userId) out.add(e.get("title").getAsString() + " " + e.get("score").getAsBigDecimal().stripTrailingZeros().toPlainString());
        }
        return out;
    }

    /** The user's credits on sale as "amount@price", oldest first. */
    public synchronized List<String> creditOffers(long userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : state.creditOffers) {
            if (o.get("userId").getAsLong() == userId) out.add(o.get("amount").getAsBigDecimal().toPlainString() + "@" + o.get("price").getAsBigDecimal().toPlainString());
        }
        return out;
    }

    /** The user's cart lines as "productId/skuCode x count", in cart order. */
    public synchronized List<String> cartLines(long userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject l : state.carts.getOrDefault(userId, new ArrayList<>())) {
            out.add(l.get("productId") + "/" + l.get("skuCode").getAsString() + " x" + l.get("count"));
        }
        return out;
    }

    /** The orders' sn -> state, oldest first. */
    public synchronized Map<String, String> orderStates() {
        Map<String, String> out = new LinkedHashMap<>();
        for (JsonObject o : state.orders) out.put(o.get("orderSn").getAsString(), o.get("state").getAsString());
        return out;
    }

    /** An order's stored fields (totals, red packet, lines) as JSON. */
    public synchronized String order(String orderSn) {
        for (JsonObject o : state.orders) if (o.get("orderSn").getAsString().equals(orderSn)) return o.toString();
        return null;
    }

    /** The numbers of the user's bound quick-pay cards, in binding order. */
    public synchronized List<String> bankCards(long userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject c : state.bankCards.getOrDefault(userId, new ArrayList<>())) if (c.get("active").getAsBoolean()) out.add(c.get("cardNo").getAsString());
        return out;
    }

    /** The number of the user's withdraw card, or null. */
    public synchronized String settleCard(long userId) {
        JsonObject card = state.settleCards.get(userId);
        return card == null ? null : card.get("cardNo").getAsString();
    }

    /** The user's wallet: total, freeze and use. */
    public synchronized String wallet(long userId) {
        return WalletCalls.balance(state, userId).toString();
    }

    /** A product's distribution share and to whom it applies: "0.2 all", or "0.2 [16003]" for chosen distributors. */
    public synchronized String distribution(long productId) {
        JsonObject p = state.product(productId);
        boolean special = p.has("isSpecial") && p.get("isSpecial").getAsBoolean();
        return p.get("distributionRate") + " " + (special ? State.ids(p.get("specialDistributors")).toString() : "all");
    }

    /** The seller's distributors, oldest first. */
    public synchronized List<Long> distributors(long sellerId) {
        return DistributionCalls.distributors(state, sellerId);
    }

    /** The requirements as "title status [ids of the products offered]", oldest first. */
    public synchronized List<String> requirements() {
        List<String> out = new ArrayList<>();
        for (JsonObject q : state.requirements) {
            List<Long> offers = new ArrayList<>();
            for (JsonObject o : State.list(q.get("offers"))) offers.add(o.get("productId").getAsLong());
            out.add(q.get("title").getAsString() + " " + q.get("status") + " " + offers);
        }
        return out;
    }

    void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    private Object upload(Req r) {
        r.user();
        if (r.files.isEmpty()) throw new Refusal(1001, "没有上传文件");
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String name = f.getKey();
            String path = "files/up-" + (files.size() + 1) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            files.put(path, f.getValue());
            urls.add(state.pic(path));
        }
        return State.obj("urls", urls);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        synchronized (this) {
            open++;
            while (held) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    open--;
                    return;
                }
            }
        }
        try {
            if (path.startsWith("files/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = files.get(path);
                }
                if (bytes == null && path.startsWith("files/gen-")) bytes = png(path);
                send(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, path.endsWith(".png") ? "image/png" : "application/octet-stream");
                return;
            }
            byte[] in = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> parts = new LinkedHashMap<>();
            JsonElement raw = JsonNull.INSTANCE;
            if (type != null && type.startsWith("multipart/")) {
                multipart(in, type.substring(type.indexOf("boundary=") + 9), parts);
            } else if (in.length > 0) {
                raw = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
            }
            Map<String, String> query = new HashMap<>();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                String[] p = kv.split("=", 2);
                query.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
            JsonObject reply = new JsonObject();
            // The credits ledger service's calls (ledger/...) answer their data bare, without the envelope.
            boolean bare = path.startsWith("ledger/");
            try {
                if (!path.startsWith("api/") && !bare) throw new Refusal(404, "未知接口: " + path);
                String call = bare ? path : path.substring(4);
                Object data;
                synchronized (this) {
                    calls.add(new String[]{call, ex.getRequestHeaders().getFirst("token"), raw.toString()});
                    Handler handler = routes.get(ex.getRequestMethod() + " " + call);
                    if (handler == null) throw new Refusal(404, "未知接口: " + ex.getRequestMethod() + " " + call);
                    data = handler.handle(new Req(state, raw, query, parts, ex.getRequestHeaders().getFirst("token")));
                }
                reply.addProperty("errcode", 0);
                reply.addProperty("errmsg", "ok");
                reply.add("data", State.GSON.toJsonTree(data));
            } catch (Refusal refusal) {
                reply.addProperty("errcode", refusal.code);
                reply.addProperty("errmsg", refusal.getMessage());
            }
            boolean refused = reply.get("errcode").getAsLong() != 0;
            String out = bare && !refused ? reply.get("data").toString() : reply.toString();
            send(ex, bare && refused ? 400 : 200, out.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject reply = State.obj("errcode", 500, "errmsg", "服务器错误: " + e);
            send(ex, 500, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            synchronized (this) {
                open--;
            }
        }
    }

    /** Splits a multipart/form-data body into its file parts (file name -> bytes). */
    private static void multipart(byte[] body, String boundary, Map<String, byte[]> parts) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            int at = head.indexOf("filename=\"");
            String name = at < 0 ? "part" + parts.size() : head.substring(at + 10, head.indexOf('"', at + 10));
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    /** An 8x8 one-colour PNG, the colour taken from the name: the pictures the seed names. */
    static byte[] png(String name) throws IOException {
        int rgb = name.hashCode();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 8; y++) {
            raw.write(0);
            for (int x = 0; x < 8; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }
}
