// Stand-in for the app's server (the real one can't be had): an in-process HTTP server on 127.0.0.1.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Answers the app's API paths (api/ApiUrls) with {"code":200,"data":...,"msg":...} computed from
 * the state in {@link Store} and the seed file; other codes carry a refusal message, 400 asks the
 * app to log in again. Requests are form posts (one multipart upload); the token comes in the
 * header Hiione-Auth-Token. Any /img/ path answers a small solid-colour PNG (or the bytes of an
 * uploaded picture). Start it before ApiUrls loads and point the app at it:
 * {@code AppServer s = AppServer.start(); System.setProperty("magic_star.baseUrl", s.baseUrl());}
 */
public class AppServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** One endpoint: returns the answer's data, or throws {@link Refusal}. */
    public interface Handler {
        Object handle(Call call);
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, List<Map<String, String>>> calls = new HashMap<>();
    final Store store;
    private final String baseUrl;

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(baseUrl);
        new UserApi(this).register();
        new MarketApi(this).register();
        new WalletApi(this).register();
        new LegacyApi(this).register();
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /** Starts a new server on a free port of 127.0.0.1. */
    public static AppServer start() {
        try {
            AppServer server = new AppServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** "http://127.0.0.1:PORT", the value for the system property magic_star.baseUrl. */
    public String baseUrl() {
        return baseUrl;
    }

    // ---- accessors for tests ----

    /** The last SMS code issued to this phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** A copy of the user registered with this phone (fields as the server keeps them), or null. */
    public JSONObject user(String phone) {
        synchronized (store) {
            JSONObject u = store.userByPhone(phone);
            return u == null ? null : (JSONObject) u.clone();
        }
    }

    /** Available 魔星币 of the user with this phone (0 when unknown). */
    public double balance(String phone) {
        synchronized (store) {
            JSONObject u = store.userByPhone(phone);
            return u == null ? 0 : u.getDoubleValue("hcny");
        }
    }

    /** Sets the available 魔星币 of the user with this phone (the user must exist). */
    public void setBalance(String phone, double hcny) {
        synchronized (store) {
            store.userByPhone(phone).put("hcny", hcny);
        }
    }

    /** Sets one field of the app's init config (the appinit answer), e.g. a can_* switch. */
    public void setConfig(String field, Object value) {
        synchronized (store) {
            store.seed.getJSONObject("config").put(field, value);
        }
    }

    /** Usable cards of one influencer held by the user with this phone. */
    public double cards(String phone, int fameId) {
        synchronized (store) {
            JSONObject u = store.userByPhone(phone);
            return u == null ? 0 : store.held(u.getIntValue("user_id"), fameId)[0];
        }
    }

    /** Gives the user with this phone usable cards of one influencer. */
    public void giveCards(String phone, int fameId, double num) {
        synchronized (store) {
            store.held(store.userByPhone(phone).getIntValue("user_id"), fameId)[0] += num;
        }
    }

    /** Copies of the feedback entries received, oldest first. */
    public List<JSONObject> feedback() {
        synchronized (store) {
            return Store.copies(store.feedback);
        }
    }

    /** Copies of the recharge/withdraw bills of the user with this phone. */
    public List<JSONObject> bills(String phone) {
        synchronized (store) {
            return Store.copies(store.billsOf(store.userByPhone(phone).getIntValue("user_id")));
        }
    }

    /** Copies of every record kept under one name of {@link Store#tables()} (orders, comments...). */
    public List<JSONObject> table(String name) {
        synchronized (store) {
            return Store.copies(store.tables().get(name));
        }
    }

    /** The form fields of every request to this path so far, oldest first (what the app asked for). */
    public List<Map<String, String>> calls(String path) {
        synchronized (store) {
            return new java.util.ArrayList<>(calls.getOrDefault(path.toLowerCase(), new java.util.ArrayList<>()));
        }
    }

    // ---- plumbing ----

    void route(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    /** Runs the handler of another path on this call (the older endpoints that do the same job). */
    Object forward(String path, Call call) {
        return routes.get(path.toLowerCase()).handle(call);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("PUT".equals(ex.getRequestMethod())) {
                // a file upload (object storage style): kept and served back under the same path
                byte[] bytes = readAll(ex.getRequestBody());
                synchronized (store) {
                    store.uploads.put(path, bytes);
                }
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            byte[] png;
            synchronized (store) {
                png = store.uploads.get(path);
            }
            if (png != null || path.startsWith("/img/")) {
                send(ex, 200, "image/png", png != null ? png : Png.solid(path));
                return;
            }
            Handler handler = routes.get(path.toLowerCase());
            if (handler == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path " + path).getBytes(UTF8));
                return;
            }
            Call call = new Call(this, ex.getRequestHeaders().getFirst("Hiione-Auth-Token"));
            readParams(ex, call);
            synchronized (store) {
                calls.computeIfAbsent(path.toLowerCase(), k -> new java.util.ArrayList<>()).add(call.params);
            }
            JSONObject answer = new JSONObject(true);
            try {
                Object data;
                synchronized (store) {
                    data = handler.handle(call);
                }
                if (data instanceof Raw) {
                    send(ex, 200, "application/json; charset=utf-8", ((Raw) data).json.toJSONString().getBytes(UTF8));
                    return;
                }
                answer.put("code", 200);
                answer.put("data", data);
                answer.put("msg", "成功");
            } catch (Refusal r) {
                answer.put("code", r.code);
                // "" keeps both request kinds parsing: ObjectRequest sets it to null, ListRequest
                // parses it as no list.
                answer.put("data", "");
                answer.put("msg", r.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8",
                    JSON.toJSONString(answer, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue).getBytes(UTF8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void readParams(HttpExchange ex, Call call) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, call.params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type, call);
        } else if (body.length > 0) {
            parseForm(new String(body, UTF8), call.params);
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!into.containsKey(key)) {
                into.put(key, value);
            }
        }
    }

    private static void parseMultipart(byte[] body, String type, Call call) {
        int b = type.indexOf("boundary=");
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, Charset.forName("ISO-8859-1"));
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(Charset.forName("ISO-8859-1"));
            if (head.contains("filename=")) {
                call.files.put(name.group(1), bytes);
            } else if (!call.params.containsKey(name.group(1))) {
                call.params.put(name.group(1), new String(bytes, UTF8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** An answer sent as it is, without the code/data/msg wrapper (the update check reads it so). */
    static class Raw {
        final JSONObject json;

        Raw(JSONObject json) {
            this.json = json;
        }
    }

    /** A refusal: the answer carries this code and message (400 = log in again). */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Writes a small solid-colour PNG whose colour follows the path. */
    static final class Png {
        static byte[] solid(String path) {
            int size = 48;
            int h = path.hashCode();
            byte r = (byte) (80 + (h & 0x7f)), g = (byte) (80 + ((h >> 8) & 0x7f)), bl = (byte) (80 + ((h >> 16) & 0x7f));
            byte[] raw = new byte[size * (1 + size * 3)];
            for (int y = 0, i = 0; y < size; y++) {
                raw[i++] = 0;
                for (int x = 0; x < size; x++) {
                    raw[i++] = r;
                    raw[i++] = g;
                    raw[i++] = bl;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) {
                z.write(buf, 0, deflater.deflate(buf));
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
            chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
            int len = data.length;
            out.write(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len}, 0, 4);
            byte[] t = type.getBytes(Charset.forName("ISO-8859-1"));
            out.write(t, 0, 4);
            out.write(data, 0, len);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            long c = crc.getValue();
            out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
        }
    }
}
