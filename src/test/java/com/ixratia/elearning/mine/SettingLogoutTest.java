/*
 * Two ways a session ends from the settings screen. In one, the member confirms logging out; in
 * the other, the member confirms unbinding WeChat. Each ends with the settings screen finishing
 * and UserManager reporting no login. The logout case also checks the Mine tab returns to its
 * logged-out header.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.mine.activity.SettingActivity;

import org.junit.Test;

public class SettingLogoutTest extends MineCase {
    @Test
    public void logOutFromSettingsEndsTheSession() {
        loggedInOnMine();
        main.findViewById(R.id.ivMySetting).performClick();
        SettingActivity setting = launchNext();
        // The seeded member starts with push notices switched on, as shown by the switch before
        // any tap.
        assertTrue("push is on", ((CheckBox) setting.findViewById(R.id.swPushNotice)).isChecked());
        setting.findViewById(R.id.btnLogout).performClick();
        tapInLastDialog(setting.getString(R.string.common_str_confirm));
        waitFor("the settings to close", setting::isFinishing);
        assertFalse(UserManager.isLogin());
        returnTo(main);
        // Back on the Mine tab, the header offers login or registration, and the unread message
        // count is INVISIBLE, so it keeps its space but shows nothing.
        assertEquals(main.getString(R.string.mine_str_login_or_register), text(R.id.tvLoginOrRegister));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tvMyMsgNum).getVisibility());
    }

    @Test
    public void unbindingWeChatEndsTheSession() {
        main = startLoggedIn("13900000012", PASSWORD);
        main.findViewById(R.id.ivMySetting).performClick();
        SettingActivity setting = launchNext();
        setting.findViewById(R.id.rlWxAuth).performClick();
        tapInLastDialog(setting.getString(R.string.common_str_confirm));
        waitFor("the unbinding", setting::isFinishing);
        // The unbinding is confirmed by a toast carrying the wx-unbind string, and the session is
        // gone as well.
        assertEquals(setting.getString(R.string.mine_str_wx_unbind), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isLogin());
    }
}
