/*
 * Stand-in for the app's backend (not rebuilt): a plain HTTP server on 127.0.0.1 at a free port, over OkHttp's
 * MockWebServer, run in-process by the tests and the start command.
 *
 * Wire protocol: each request carries its fields in one value "params" (form field, query parameter, multipart part or
 * JSON body field) = Base64(AES/ECB/PKCS5Padding(JSON of the field map)) under the app's params_aes_key; the header
 * "token" names the logged-in member. Answers are {"code":200,"msg":"操作成功","data":...}; code 401 means the token
 * is missing or expired, 1101 a failed login, 500 any other refusal. The store is seeded from stubs/server/data.json,
 * kept in memory, and changed by writes. "{base}" in stored text is answered as this server's base URL; /files/NAME
 * serves stubs/server/files/NAME, an uploaded file, or a plain placeholder picture for an image name.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StubServer {
    public static final int OK = 200, TOKEN_TIMEOUT = 401, LOGIN_FAIL = 1101, FAIL = 500;
    public static final String TOKEN_TIMEOUT_MSG = "登录已过期，请重新登录";
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal answered in the envelope with its code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its decrypted fields and the member its token names. */
    class Req {
        final JsonObject p;
        final String token;

        Req(JsonObject p, String token) {
            this.p = p;
            this.token = token == null ? "" : token.trim();
        }

        String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The member, or null without a token; an unknown token is a token timeout. */
        JsonObject meOrNull() {
            if (token.isEmpty()) return null;
            JsonElement id = obj("tokens").get(token);
            JsonObject m = id == null ? null : find("members", "id", id.getAsString());
            if (m == null) throw new Fail(TOKEN_TIMEOUT, TOKEN_TIMEOUT_MSG);
            return m;
        }

        JsonObject me() {
            JsonObject m = meOrNull();
            if (m == null) throw new Fail(TOKEN_TIMEOUT, TOKEN_TIMEOUT_MSG);
            return m;
        }
    }

    private final String aesKey;
    private final Path dir;
    /**
     * The store lives only in memory. data.json is read once at construction, and every write
     * changes this tree alone and is lost when the process ends.
     */
    private final JsonObject db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private MockWebServer server;
    private String base = "";

    public StubServer(String aesKey) {
        this.aesKey = aesKey;
        this.dir = findDir();
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(dir.resolve("data.json")), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("StubServer: cannot read stubs/server/data.json", e);
        }
        routes();
    }

    /** Starts on 127.0.0.1 at a free port; returns the base URL "http://127.0.0.1:PORT/". */
    public synchronized String start() {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        base = "http://127.0.0.1:" + server.getPort() + "/";
        return base;
    }

    public void shutdown() {
        try {
            if (server != null) server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** The last SMS code sent to a phone and not used yet, or null. */
    public synchronized String lastSmsCode(String phone) {
        JsonElement c = obj("smsCodes").get(phone);
        return c == null ? null : c.getAsString();
    }

    /** Publishes a new release of the app, as the back office would: the version check answers it from now on. */
    public synchronized void publishVersion(int versionCode, String versionName) {
        db.getAsJsonObject("version").addProperty("versionCode", versionCode);
        db.getAsJsonObject("version").addProperty("versionName", versionName);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer <params_aes_key>");
            return;
        }
        System.out.println(new StubServer(args[0]).start());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // each area's endpoints
        HomeRoutes.install(this);
        ExamRoutes.install(this);
        ExamSheetRoutes.install(this);
        AnswerRoutes.install(this);
        ShopStudyRoutes.install(this);
        MineRoutes.install(this);
        LiveRoutes.install(this);
        OldRoutes.install(this);
        // start, session, login
        on("api-base/version/select-new-version", r -> db.get("version"));
        on("api-cms/indexmap/app/start-ad", r -> {
            for (JsonObject ad : list("ads"))
                if (ad.get("status").getAsInt() == 1 && find("adClicks", "id", str(ad, "id")) == null) return ad;
            return new JsonObject();
        });
        on("api-cms/indexmap/app/click-ad", r -> {
            JsonObject me = r.meOrNull();
            add("adClicks", rec("id", r.s("id"), "status", r.s("status"), "memberId", me == null ? "" : str(me, "id")));
            return new JsonObject();
        });
        on("api-member/centre/sendSms", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail(FAIL, "请输入正确的手机号");
            // No SMS is sent by this server. The six-digit, zero-padded code (42 gives "000042")
            // replaces any earlier code for that phone in smsCodes, where lastSmsCode or a test
            // reads it.
            obj("smsCodes").addProperty(mobile, String.format("%06d", random.nextInt(1000000)));
            return new JsonObject();
        });
        on("api-member/centre/loginBySms", r -> {
            String mobile = r.s("mobile");
            JsonElement code = obj("smsCodes").get(mobile);
            if (code == null || !code.getAsString().equals(r.s("code"))) throw new Fail(LOGIN_FAIL, "验证码错误");
            obj("smsCodes").remove(mobile);
            JsonObject m = find("members", "mobile", mobile);
            if (m == null) {
                m = rec("id", nextId("members", "id"),
                        "mobile", mobile, "password", "", "nickName", "用户" + mobile.substring(7), "realName", "",
                        "userName", mobile, "avatar", "", "wxUid", "", "openId", "", "wxNickName", "", "type", 1,
                        "intact", 0, "isBaseExist", 0, "overage", 0, "examId", 0, "examName", "", "productId", "",
                        "productName", "");
                m.add("courseIds", new JsonArray());
                add("members", m);
            }
            return login(m);
        });
        on("api-member/member/app/v5/loginByPwd", r -> {
            JsonObject m = find("members", "mobile", r.s("mobile"));
            if (m == null || r.s("password").isEmpty() || !r.s("password").equals(str(m, "password")))
                throw new Fail(LOGIN_FAIL, "账号或密码错误");
            return login(m);
        });
        on("api-member/member/app/v5/getMemberByToken", r -> {
            JsonObject m = copy(r.me(), "password");
            m.add("memberId", m.get("id"));
            return m;
        });
        on("api-member/centre/logout", r -> {
            obj("tokens").remove(r.token);
            return new JsonObject();
        });

        // home tab
        on("api-shop/category/app/v5/identityList", r -> db.get("categories"));
        on("api-cms/indexMap/app/v5/appList", r -> {
            JsonArray shown = new JsonArray();
            for (JsonObject b : list("banners")) if (b.get("status").getAsInt() == 1) shown.add(b);
            return shown;
        });
        on("api-play/liveSchedule/app/v5/homeLive", r -> {
            JsonObject me = r.meOrNull();
            List<JsonObject> found = where("homeLives", r, "majorId");
            if (found.isEmpty()) return rec("type", 0);
            JsonObject live = found.get(0).deepCopy();
            if (live.get("liveSchedule").isJsonObject()) {
                JsonObject s = live.getAsJsonObject("liveSchedule");
                s.addProperty("startTime", time(System.currentTimeMillis() + s.get("remain").getAsLong() * 1000));
                s.addProperty("subscribe", me != null && mine("subscribes", me).stream().anyMatch(x -> str(x, "scheduleId").equals(str(s, "id"))));
            }
            return live;
        });
        on("api-play/liveSchedule/app/v5/subscribe", r -> {
            add("subscribes", rec("memberId", r.me().get("id").getAsInt(), "scheduleId", r.s("scheduleId")));
            return new JsonObject();
        });
        on("api-tiku/selectParse/app/v5/getAppSelectParse", r -> first(where("parses", r, "categoryId"), rec("id", 0)));

        // exam tab and the chapter lists
        on("api-tiku/navigation/app/v5/listChapterTypeByProduct", r -> where("navigations", r, "categoryId"));
        on("api-tiku/navigation/admin/v5/listAllChapterType", r -> where("navigations", r, "categoryId"));
        on("api-tiku/chapter/app/v5/listByNavigation", r -> page(r, ExamRoutes.progress(this, r.meOrNull(), where("chapterGroups", r, "categoryId", "navigationId"))));
        on("api-tiku/dayTimuRecord/app/v5/getMemberDayRecord", r -> ExamRoutes.dayFigures(this, r, dayRecord(r, "categoryId")));
        on("api-order/order/app/v5/myProductList", r -> {
            JsonObject me = r.meOrNull();
            JsonArray out = new JsonArray();
            if (me != null) for (JsonObject p : mine(where("myProducts", r, "majorId"), me)) out.add(daysLeft(p.deepCopy(), p));
            return out;
        });

        // shop tab
        on("api-shop/category/app/v5/listMajor", r -> {
            JsonArray majors = new JsonArray();
            for (JsonObject c : list("categories"))
                for (JsonElement e : c.getAsJsonArray("childrenList"))
                    majors.add(rec("id", e.getAsJsonObject().get("id").getAsInt(), "name", str(e.getAsJsonObject(), "name")));
            return majors;
        });
        on("api-shop/product/app/v5/list", r -> {
            JsonObject me = r.meOrNull();
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject p : where("products", r, "majorId")) {
                JsonObject o = p.deepCopy();
                o.addProperty("buy", owns(me, str(p, "productId")) ? 1 : 0);
                products.add(o);
            }
            return page(r, products);
        });

        // study tab
        on("api-tiku/studyPlan/app/v5/selectByCategory", r -> first(where("studyPlans", r, "categoryId"), new JsonObject()));
        on("api-tiku/dayTimuRecord/app/v5/getDayStudySchedule", r -> {
            JsonObject o = dayRecord(r, "productId").deepCopy(), p = first(mine(where("myProducts", r, "productId"), r.me()), null);
            return p == null ? o : daysLeft(o, p);
        });
        on("api-shop/course/app/v5/list", r -> owns(r.me(), r.s("productId")) ? where("courses", r, "productId") : new JsonArray());
        on("api-tiku/navigation/app/v5/listLearnChapterByProduct", r -> owns(r.me(), r.s("productId")) ? where("learnChapters", r, "productId", "categoryId") : new JsonArray());
        on("api-shop/learningPackage/app/v5/list", r -> owns(r.me(), r.s("productId")) ? where("learningPackages", r, "productId") : new JsonArray());

        // mine tab
        on("api-forum/message/app/v5/unreadNum", r -> mine("forumMessages", r.me()).stream().filter(m -> m.get("hasRead").getAsInt() == 0).count());
    }

    /** One more than the highest number under key in the collection. */
    int nextId(String coll, String key) {
        return list(coll).stream().mapToInt(o -> o.get(key).getAsInt()).max().orElse(0) + 1;
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    JsonObject login(JsonObject m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        // Tokens here carry no expiry. Only logout removes one, so a 401 comes only for a token
        // that is unknown or already logged out.
        obj("tokens").addProperty(token, m.get("id").getAsInt());
        JsonObject b = rec("memberId", m.get("id").getAsInt(), "token", token);
        for (String k : new String[]{"isBaseExist", "productId", "productName", "courseIds"}) b.add(k, m.get(k));
        b.add("member", copy(m, "password"));
        return b;
    }

    /** The member's day record matched by the given field, or an empty one. */
    JsonObject dayRecord(Req r, String key) {
        JsonObject me = r.me();
        return first(mine(where("dayRecords", r, key), me), rec("memberId", str(me, "id"), "nickName", str(me, "nickName"),
                "avatar", str(me, "avatar"), "days", "0", "tiNum", 0, "ranking", 0, "point", 0, "accuracy", 0, "isJoin", 0,
                "totalSchedule", 0, "timuSchedule", 0, "viewSchedule", 0, "viewDuration", 0));
    }

    /** The days left and the expired gate of a member's product record, from its expiry, set on o. */
    static JsonObject daysLeft(JsonObject o, JsonObject product) throws Exception {
        long left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(product, "expireTime")).getTime() - System.currentTimeMillis(), day = 86400000L;
        o.addProperty("expireFlag", left > 0 ? 0 : 1);
        o.addProperty("remainDay", String.valueOf(Math.max(0, (left + day - 1) / day)));
        return o;
    }

    boolean owns(JsonObject me, String productId) {
        return me != null && mine("myProducts", me).stream().anyMatch(p -> str(p, "productId").equals(productId));
    }

    // ---------------------------------------------------------------- store helpers

    JsonObject obj(String name) {
        if (!db.has(name)) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    List<JsonObject> list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    void add(String name, JsonObject o) {
        list(name);
        db.getAsJsonArray(name).add(o);
    }

    void remove(String name, JsonObject o) {
        list(name);
        db.getAsJsonArray(name).remove(o);
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) if (str(o, key).equals(value)) return o;
        return null;
    }

    /** Records whose fields equal the request's fields of the same names; an empty or "0" field matches all. */
    List<JsonObject> where(String name, Req r, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        outer:
        for (JsonObject o : list(name)) {
            for (String k : keys) {
                String v = r.s(k);
                if (!v.isEmpty() && !v.equals("0") && !str(o, k).equals(v)) continue outer;
            }
            out.add(o);
        }
        return out;
    }

    List<JsonObject> mine(String name, JsonObject me) {
        return mine(list(name), me);
    }

    List<JsonObject> mine(List<JsonObject> records, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records) if (str(o, "memberId").equals(str(me, "id"))) out.add(o);
        return out;
    }

    /** One page by the request's page (from 1) and limit. */
    JsonObject page(Req r, List<JsonObject> all) {
        int page = Math.max(1, r.i("page", 1)), limit = Math.max(1, r.i("limit", 10));
        int total = all.size(), pages = (total + limit - 1) / limit;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(total, page * limit); i++) items.add(all.get(i));
        JsonObject o = rec("currPage", page, "pageSize", limit, "totalCount", total, "totalPage", pages, "isLastPage", page >= pages);
        o.add("list", items);
        return o;
    }

    static JsonObject first(List<JsonObject> l, JsonObject otherwise) {
        return l.isEmpty() ? otherwise : l.get(0);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    /** A record from key, value pairs. */
    static JsonObject rec(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "" : url.encodedPath().substring(1);
        if (path.startsWith("files/")) return file(path.substring(6));
        Handler h = routes.get(path);
        if (h == null) {
            System.err.println("StubServer: no route for " + request.getMethod() + " /" + path);
            // An unknown path is the one case answered with HTTP status 404. It is also printed to
            // stderr, so a missing endpoint shows up in test output.
            return json(404, envelope(404, "接口不存在", null));
        }
        try {
            // Every handled request, refused or not, gets HTTP status 200. A refusal shows only in
            // the envelope's code and message, and an unexpected exception becomes code 500 with a
            // generic message.
            return json(200, envelope(OK, "操作成功", h.handle(new Req(params(request), request.getHeader("token")))));
        } catch (Fail f) {
            return json(200, envelope(f.code, f.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            return json(200, envelope(FAIL, "系统繁忙，请稍后重试", null));
        }
    }

    private JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = rec("code", code, "msg", msg);
        if (data != null) o.add("data", gson.toJsonTree(data));
        return o;
    }

    private MockResponse json(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(gson.toJson(body).replace("{base}", base));
    }

    /** The request's fields: plain fields, then those of the decrypted "params" value. */
    private JsonObject params(RecordedRequest request) throws Exception {
        JsonObject p = new JsonObject();
        HttpUrl url = request.getRequestUrl();
        for (String n : url.queryParameterNames()) p.addProperty(n, url.queryParameter(n));
        String type = String.valueOf(request.getHeader("Content-Type"));
        Buffer body = request.getBody();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : body.readUtf8().split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } else if (type.startsWith("multipart/")) {
            MultipartReader reader = new MultipartReader(body, MediaType.get(type).parameter("boundary"));
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                Matcher m = PART_NAME.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                if (!m.find()) continue;
                if (m.group(2) == null) {
                    p.addProperty(m.group(1), part.body().readUtf8());
                } else {
                    // Uploaded files are kept in memory only, under a name built from a running
                    // count and the file name stripped of all but word characters and dots. The
                    // request field gets a "{base}files/NAME" link that file() serves back.
                    String name = "upload_" + (uploads.size() + 1) + "_" + m.group(2).replaceAll("[^\\w.]", "");
                    uploads.put(name, part.body().readByteArray());
                    p.addProperty(m.group(1), "{base}files/" + name);
                }
            }
        } else if (type.contains("json") && body.size() > 0) {
            JsonElement e = JsonParser.parseString(body.readUtf8());
            if (e.isJsonObject()) p = e.getAsJsonObject();
            else p.add("body", e);
        }
        String sealed = p.has("params") && p.get("params").isJsonPrimitive() ? p.get("params").getAsString() : null;
        if (sealed != null) {
            p.remove("params");
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(decrypt(sealed)).getAsJsonObject().entrySet())
                p.add(e.getKey(), e.getValue());
        }
        return p;
    }

    private String decrypt(String sealed) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            // Form and query decoding turn '+' into a space, so spaces are put back to '+' before
            // Base64 decoding. The MIME decoder also skips line breaks in the value.
            return new String(c.doFinal(Base64.getMimeDecoder().decode(sealed.replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(FAIL, "参数错误");
        }
    }

    /** The encrypted "params" value for a JSON field map, as the app makes it. */
    public String encrypt(String json) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    private MockResponse file(String name) {
        try {
            byte[] bytes = uploads.get(name);
            Path files = dir.resolve("files").normalize(), f = files.resolve(name).normalize();
            if (bytes == null && f.startsWith(files) && Files.isRegularFile(f)) bytes = Files.readAllBytes(f);
            // Image names that neither an upload nor stubs/server/files can supply are answered
            // with a generated 320x180 flat-colour PNG, so picture requests for them never get a
            // 404.
            if (bytes == null && name.matches("(?i).*\\.(png|jpe?g|gif|webp)")) bytes = placeholder(name);
            if (bytes == null) return new MockResponse().setResponseCode(404);
            String type = Files.probeContentType(Paths.get(name));
            return new MockResponse().setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                    .setBody(new Buffer().write(bytes));
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    /** A plain light picture whose colour follows the name, for images the data names but does not ship. */
    private static byte[] placeholder(String name) throws Exception {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.25f, 0.95f);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** stubs/server: found above the working directory or above this class's location. */
    private static Path findDir() {
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
        }
        for (Path start : starts)
            for (Path p = start; p != null; p = p.getParent()) {
                if (Files.isRegularFile(p.resolve("stubs/server/data.json"))) return p.resolve("stubs/server");
                if (Files.isRegularFile(p.resolve("data.json")) && p.endsWith(Paths.get("stubs", "server"))) return p;
            }
        throw new IllegalStateException("StubServer: stubs/server/data.json not found");
    }
}
