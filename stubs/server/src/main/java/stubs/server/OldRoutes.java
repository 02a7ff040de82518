/*
 * Registration for the older screens: a member is created only when the phone's unused SMS code
 * matches, and the reply is the login answer, so the member is logged in at once.
 */
package stubs.server;

import static stubs.server.StubServer.FAIL;
import static stubs.server.StubServer.rec;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The server stand-in's endpoints for the older version's screens (registration). */
public final class OldRoutes {
    private OldRoutes() {
    }

    public static void install(StubServer s) {
        // registration: the SMS code sent to the phone (type "1") makes a new member, logged in at once
        s.on("api-member/centre/register", r -> {
            String mobile = r.s("mobile");
            String code = s.lastSmsCode(mobile);
            if (code == null || !code.equals(r.s("code"))) throw new StubServer.Fail(FAIL, "验证码错误");
            if (s.find("members", "mobile", mobile) != null) throw new StubServer.Fail(FAIL, "该手机号已注册");
            s.obj("smsCodes").remove(mobile);
            JsonObject m = rec("id", s.nextId("members", "id"),
                    "mobile", mobile, "password", r.s("password"), "nickName", r.s("nickName"), "realName", r.s("realName"),
                    "sex", r.s("sex"), "userName", mobile, "avatar", "", "wxUid", "", "openId", "", "wxNickName", "", "type", 1,
                    "intact", 1, "isBaseExist", 1, "overage", 0, "examId", 0, "examName", "", "productId", "", "productName", "");
            m.add("courseIds", new JsonArray());
            s.add("members", m);
            JsonObject b = s.login(m);
            b.addProperty("intact", "1");
            return b;
        });
    }
}
