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
        // the Mine tab's own member, so that its writes leave the shared one alone
        JsonObject m = rec("id", 9, "mobile", "13900000009", "password", "a123456", "nickName", "文静同学", "realName", "李文静",
                "userName", "13900000009", "avatar", "", "wxUid", "wx_uid_0009", "openId", "wx_open_0009", "wxNickName", "文静", "type", 1, "intact", 1,
                "isBaseExist", 1, "overage", 0, "examId", 101, "examName", "执业西药师", "productId", "", "productName", "");
        m.add("courseIds", new JsonArray());
        if (s.find("members", "id", "9") == null) s.add("members", m);
        JsonObject forgetful = m.deepCopy();
        for (String[] kv : new String[][]{{"mobile", "13900000010"}, {"userName", "13900000010"}, {"nickName", "健忘的小周"}, {"realName", "周宁"}})
            forgetful.addProperty(kv[0], kv[1]);
        forgetful.addProperty("id", 10);
        forgetful.addProperty("password", "x000000");
        if (s.find("members", "id", "10") == null) s.add("members", forgetful);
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

        // addresses
        s.on("api-member/memberaddress/list", r -> s.page(r, addresses(s, r.me())));
        s.on("api-member/memberaddress/save", r -> {
            JsonObject me = r.me(), a = address(r, rec("id", nextId(s, "addresses"), "memberId", me.get("id").getAsInt(), "isDeleted", "0"));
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

        // orders: type -1 all, 0 awaiting payment, 1 paid
        s.on("api-order/order/app/v5/list", r -> {
            int type = r.i("type", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.mine("orders", r.me()))
                if (type < 0 || o.get("status").getAsInt() == type) out.add(o);
            return s.page(r, out);
        });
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

    private static int nextId(StubServer s, String name) {
        return s.list(name).stream().mapToInt(o -> o.get("id").getAsInt()).max().orElse(0) + 1;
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
