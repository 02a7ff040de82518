/*
 * Checks the mine header for a logged-in member: the nickname, an unread count of 2 that opens
 * MessageActivity, and the invite share. With a package named com.tencent.mm installed, the share
 * dialog offers WeChat and closes after it is tapped. Finally it opens the phone-service dialog
 * and cancels it.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.MessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MineHeaderTest extends MineCase {
    @Test
    public void headerShowsTheMemberAndUnreadCountAndInviteShares() {
        loggedInOnMine();
        assertEquals("文静同学", text(R.id.tvLoginOrRegister));
        // The count arrives asynchronously; the test server holds two unread messages.
        waitFor("the unread count", () -> "2".equals(text(R.id.tvMyMsgNum)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvMyMsgNum).getVisibility());
        main.findViewById(R.id.tvMyMsgNum).performClick();
        // The next started intent must name MessageActivity.
        assertEquals(MessageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Installs a package under that name so the app finds it present when it offers the share.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        main.findViewById(R.id.ivMyinvite).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tvWeiXin).performClick();
        // An always-true wait, only to let pending work run before the dialog is checked.
        waitFor("the share", () -> true);
        assertFalse(share.isShowing());

        main.findViewById(R.id.flMyTelService).performClick();
        // Cancel closes the phone-service dialog without going further.
        tapInLastDialog(main.getString(R.string.common_str_cancel));
    }
}
