package stubs.server;

import static stubs.server.StubServer.FAIL;
import static stubs.server.StubServer.rec;
import static stubs.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The server stand-in's endpoints for the Mine tab (profile, addresses, orders, records, collections). */
final class MineRoutes {
    private MineRoutes() {
    }

    static void install(StubServer s) {
        // profile
        s.on("api-member/member/updateNickName", r -> set(r.me(), "nickName", r.s("nickName")));
        s.on("api-member/member/updateRealName", r -> set(r.me(), "realName", r.s("realName")));
        s.on("api-member/member/updateAvatar", r -> set(r.me(), "avatar", r.s("avatar")));
        s.on("api-member/member/update-exam", r -> {
            set(r.me(), "examId", r.s("examId"));
            return set(r.me(), "examName", r.s("examName"));
        });
        s.on("api-member/memberDetailInfo/info", r -> detail(s, r.me()));
        s.on("api-member/memberDetailInfo/baseInfo", r -> s.obj("memberForm"));
        s.on("api-member/memberDetailInfo/update", r -> {
            JsonObject d = detail(s, r.me());
            for (String k : r.p.keySet()) d.add(k, r.p.get(k));
            return new JsonObject();
        });

        // passwords
        s.on("api-member/centre/resetPassword", r -> password(s, s.find("members", "mobile", r.s("mobile")), r));
        s.on("api-member/centre/updatePassword", r -> password(s, r.me(), r));
        s.on("api-member/member/set-password", r -> set(r.me(), "password", r.s("password")));

        // WeChat: login by a bound uid; bind (logged in, or a phone with its SMS code) and unbind
        s.on("api-member/centre/loginByWeiXin", r -> {
            JsonObject w = r.s("wxUid").isEmpty() ? null : s.find("members", "wxUid", r.s("wxUid"));
            if (w == null) throw new StubServer.Fail(FAIL, "该微信未绑定手机号");
            return s.login(w);
        });
        s.on("api-member/centre/bind-weixin", r -> {
            JsonObject w = r.meOrNull();
            if (w == null) {
                JsonElement code = s.obj("smsCodes").get(r.s("mobile"));
                if (code == null || !code.getAsString().equals(r.s("code"))) throw new StubServer.Fail(FAIL, "验证码错误");
                w = s.find("members", "mobile", r.s("mobile"));
                if (w == null) throw new StubServer.Fail(FAIL, "该手机号未注册");
            }
            if (r.s("wxUid").isEmpty()) throw new StubServer.Fail(FAIL, "微信授权失败");
            JsonObject other = s.find("members", "wxUid", r.s("wxUid"));
            if (other != null && other != w) throw new StubServer.Fail(FAIL, "该微信已绑定其他账号");
            set(w, "wxUid", r.s("wxUid"));
            set(w, "openId", r.s("openId"));
            set(w, "wxNickName", r.s("nickName"));
            return s.login(w);
        });
        s.on("api-member/centre/unbundle-weixin", r -> {
            JsonObject me = r.me();
            if (!str(me, "wxUid").equals(r.s("wxUid"))) throw new StubServer.Fail(FAIL, "未绑定该微信");
            for (String k : new String[]{"wxUid", "openId", "wxNickName"}) set(me, k, "");
            return new JsonObject();
        });

        // addresses
        s.on("api-member/memberaddress/list", r -> s.page(r, addresses(s, r.me())));
        s.on("api-member/memberaddress/save", r -> {
            JsonObject me = r.me(), a = address(r, rec("id", s.nextId("addresses", "id"), "memberId", me.get("id").getAsInt(), "isDeleted", "0"));
            s.add("addresses", a);
            if (a.get("isDefault").getAsInt() == 1) setDefault(s, me, str(a, "id"));
            return "";
        });
        s.on("api-member/memberaddress/update", r -> {
            JsonObject me = r.me(), a = myAddress(s, me, r.s("id"));
            address(r, a);
            if (a.get("isDefault").getAsInt() == 1) setDefault(s, me, str(a, "id"));
            return "";
        });
        s.on("api-member/memberaddress/setDefault", r -> {
            JsonObject me = r.me();
            setDefault(s, me, str(myAddress(s, me, r.s("id")), "id"));
            return new JsonObject();
        });
        s.on("api-member/memberaddress/delete", r -> {
            myAddress(s, r.me(), r.s("id")).addProperty("isDeleted", "1");
            return "";
        });

        records(s);
        s.on("api-cms/app/site", r -> s.obj("site"));
        // collected lessons (the player's collect writes childCollects) and their products
        s.on("api-shop/collectChild/app/v5/productList", r -> {
            JsonArray out = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject c : collected(s, r.me()))
                if (!seen.contains(str(c, "productId"))) {
                    seen.add(str(c, "productId"));
                    out.add(rec("productId", str(c, "productId"), "productName", str(c, "productName"), "courseId", str(c, "courseId"),
                            "courseName", str(c, "courseName"), "expireTime", str(c, "expireTime"), "expireFlag", 0, "remainDay", "365",
                            "videoType", 1, "newFlag", 0, "freeFlag", 0));
                }
            return out;
        });
        s.on("api-shop/collectChild/app/v5/childList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : collected(s, r.me())) if (str(c, "productId").equals(r.s("productId"))) out.add(c);
            return s.page(r, out);
        });
        s.on("api-cms/app/feedback", r -> {
            if (r.s("content").isEmpty()) throw new StubServer.Fail(FAIL, "请输入反馈内容");
            s.add("feedbacks", rec("memberId", str(r.me(), "id"), "content", r.s("content"), "imageUrl", r.s("imageUrl"),
                    "mobile", r.s("mobile"), "createTime", StubServer.time(System.currentTimeMillis())));
            return new JsonObject();
        });

        // orders: type -1 all, 0 awaiting payment, 1 paid; the seeded unpaid orders were placed just now
        for (JsonObject o : s.list("orders"))
            if (!o.has("createdMillis")) {
                long at = System.currentTimeMillis();
                o.addProperty("createdMillis", at);
                if (o.get("status").getAsInt() == 0) o.addProperty("createdTime", StubServer.time(at));
            }
        s.on("api-order/order/app/v5/list", r -> {
            int type = r.i("type", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.mine("orders", r.me()))
                if (type < 0 || o.get("status").getAsInt() == type) out.add(o);
            return s.page(r, out);
        });
    }

    /** Records: watch history (22 lessons of one course), purchases, practice. */
    private static void records(StubServer s) {
        if (s.list("playRecords").isEmpty())
            for (int i = 1; i <= 22; i++)
                s.add("playRecords", rec("memberId", 9, "productId", "P2001", "productName", "2024执业西药师全科精讲班",
                        "courseId", "C3001", "courseName", "药学专业知识（一）", "chapterName", "第" + ((i + 3) / 4) + "章",
                        "childId", "L" + (4000 + i), "childName", "第" + i + "讲", "imageUrl", "{base}files/product1.png",
                        "videoId", "v" + i, "videoType", 1, "videoSource", "2", "totalTime", "1800", "watchSchedule", "0.5",
                        "studyTime", "2024-03-" + String.format("%02d", 31 - i) + " 20:00:00", "expireTime", "2099-12-31 23:59:59"));
        s.on("api-shop/studyCourse/app/v5/playRecordList", r -> s.page(r, s.mine("playRecords", r.me())));
        s.on("api-order/order/app/v5/myProductRecord", r -> s.page(r, s.mine("productRecords", r.me())));
        s.on("api-order/order/app/v5/myClasses", r -> s.page(r, s.mine("myClasses", r.me())));
        s.on("api-shop/app/select-course-study", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : s.mine("studyInfos", r.me())) out.add(o);
            return out;
        });
        // collected products: charge "" all, 0 free, 1 paid
        s.on("api-shop/collect/app/v5/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.mine("productCollects", r.me()))
                if (r.s("charge").isEmpty() || (r.s("charge").equals("0")) == (o.get("sellPrice").getAsDouble() == 0)) out.add(o);
            return s.page(r, out);
        });
    }

    private static List<JsonObject> collected(StubServer s, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.mine("childCollects", me)) if (str(c, "collected").equals("1")) out.add(c);
        return out;
    }

    private static JsonObject set(JsonObject member, String key, String value) {
        member.addProperty(key, value);
        return new JsonObject();
    }

    private static JsonObject detail(StubServer s, JsonObject me) {
        JsonObject d = s.obj("memberDetails");
        String id = str(me, "id");
        if (!d.has(id)) d.add(id, rec("memberId", id));
        return d.getAsJsonObject(id);
    }

    private static JsonObject password(StubServer s, JsonObject member, StubServer.Req r) {
        String mobile = member == null ? r.s("mobile") : str(member, "mobile");
        JsonElement code = s.obj("smsCodes").get(mobile);
        if (code == null || !code.getAsString().equals(r.s("code"))) throw new StubServer.Fail(FAIL, "验证码错误");
        if (member == null) throw new StubServer.Fail(FAIL, "该手机号未注册");
        if (r.s("password").length() < 6) throw new StubServer.Fail(FAIL, "密码至少6位");
        s.obj("smsCodes").remove(mobile);
        return set(member, "password", r.s("password"));
    }

    private static JsonObject address(StubServer.Req r, JsonObject a) {
        if (r.s("consignee").isEmpty() || !r.s("mobile").matches("1\\d{10}")) throw new StubServer.Fail(FAIL, "请填写正确的收货人和手机号");
        for (String k : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) a.addProperty(k, r.s(k));
        a.addProperty("area", r.s("province") + r.s("city") + r.s("district"));
        a.addProperty("isDefault", r.i("isDefault", 0));
        a.addProperty("createdTime", StubServer.time(System.currentTimeMillis()));
        return a;
    }

    private static JsonObject myAddress(StubServer s, JsonObject me, String id) {
        for (JsonObject a : addresses(s, me)) if (str(a, "id").equals(id)) return a;
        throw new StubServer.Fail(FAIL, "地址不存在");
    }

    private static List<JsonObject> addresses(StubServer s, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.mine("addresses", me)) if (!str(a, "isDeleted").equals("1")) out.add(a);
        return out;
    }

    private static void setDefault(StubServer s, JsonObject me, String id) {
        for (JsonObject a : addresses(s, me)) a.addProperty("isDefault", str(a, "id").equals(id) ? 1 : 0);
    }
}
