/*
 * Tests the main screen's side jobs after startApp: a forced logout when the stored token is
 * rejected, a push notice shown once in its own activity, an update dialog when the test server
 * publishes a newer release, the float ad, and the offline and notification prompts. Dialogs come
 * from Robolectric's ShadowDialog record. shownDialog filters that record with a predicate, text
 * reads one view by id, and showsText searches a whole view tree. The update test restores the
 * published version in a finally block, so later tests do not meet the update dialog.
 */
package com.ixratia.elearning.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.ixratia.elearning.AppTestCase;
import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.dialog.HomeAdvertDialog;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.ixratia.elearning.main.activity.LogoutDialogActivity;
import com.ixratia.elearning.main.activity.NoticeDialogActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

/** The main screen's own jobs: forced logout and notices, update check and float ad, prompts. */
public class ShellTest extends AppTestCase {

    /**
     * Returns the first recorded dialog that is still showing and matches the predicate, or null.
     * The isShowing check is needed because the shadow's list also keeps dialogs that were already
     * dismissed.
     */
    private static Dialog shownDialog(Predicate<Dialog> which) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && which.test(dialog)) return dialog;
        }
        return null;
    }

    /**
     * Returns null rather than throwing when the dialog lacks the view. This lets it serve as a
     * predicate that tells the update dialog apart by its version-name view.
     */
    private static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Depth-first search for a TextView whose text equals wanted exactly. It stops at the first
     * match, so a prompt is found wherever its message sits in the dialog.
     */
    private static boolean showsText(android.view.View view, String wanted) {
        if (view instanceof TextView && wanted.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (showsText(group.getChildAt(i), wanted)) return true;
        }
        return false;
    }

    @Test
    public void anExpiredSessionLogsOutAndLeadsToLogin() {
        // The token is one the test server no longer accepts, so starting the app must end the
        // session.
        UserManager.login("1", "a-token-the-server-no-longer-knows");
        startApp();
        waitFor("the forced logout", () -> !UserManager.isLogin());
        // The logout notice is an activity, not a dialog, so it is fetched as a started
        // LogoutDialogActivity instead of through ShadowDialog.
        Activity notice = launchStarted(LogoutDialogActivity.class);
        assertEquals("登录已过期，请重新登录", ((TextView) notice.findViewById(R.id.txt_msg)).getText().toString());
        notice.findViewById(R.id.btn_pos).performClick();
        // Confirming the notice must lead to the login screen.
        assertTrue(launchNext() instanceof LoginActivity);
        // one event, one logout: logged in again, the app opened again keeps the session
        startLoggedIn("13800000000", "a123456");
        startApp();
        assertTrue(UserManager.isLogin());
    }

    @Test
    public void aPushNoticeIsShownInItsDialog() {
        startApp();
        // Hands a title and body straight to PushAgent's receiver, as if the push service had
        // delivered them.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).receive(new UMessage("开课提醒", "今晚八点直播"));
        Activity notice = launchNext();
        assertTrue(notice instanceof NoticeDialogActivity);
        assertEquals("开课提醒", ((TextView) notice.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("今晚八点直播", ((TextView) notice.findViewById(R.id.txt_msg)).getText().toString());
        startApp();  // opened again: the notice is not shown again
        // No intent recorded during the second start may name the notice activity.
        assertTrue(startedMeanwhile.stream().noneMatch(i -> i.getComponent().getClassName().equals(NoticeDialogActivity.class.getName())));
    }

    @Test
    public void aNewerReleaseOffersTheUpdate() {
        // Publishing code 2 offers a release newer than the version 1 that the finally block
        // restores.
        server.publishVersion(2, "1.1.0");
        try {
            startApp();
            // The dialog appears asynchronously. The test therefore waits for a showing dialog
            // that has a version-name view, then looks it up again to use it.
            waitFor("the update dialog", () -> shownDialog(d -> text(d, R.id.tv_version_name) != null) != null);
            Dialog update = shownDialog(d -> text(d, R.id.tv_version_name) != null);
            assertTrue(text(update, R.id.tv_version_name).contains("1.1.0"));
            // Cancel must dismiss the dialog at once, without updating.
            update.findViewById(R.id.btn_update_cancel).performClick();
            assertFalse(update.isShowing());
        } finally {
            // Runs even when an assertion fails, so the newer version cannot leak into other
            // tests.
            server.publishVersion(1, "1.0.0");
        }
    }

    @Test
    public void theFloatAdShowsAndCloses() {
        startApp();
        waitFor("the float ad", () -> shownDialog(d -> d instanceof HomeAdvertDialog) != null);
        Dialog ad = shownDialog(d -> d instanceof HomeAdvertDialog);
        // The ad dialog's close button uses the id btn_update_cancel.
        ad.findViewById(R.id.btn_update_cancel).performClick();
        // Closing is awaited rather than asserted at once.
        waitFor("the ad to close", () -> !ad.isShowing());
    }

    @Test
    public void offlineAndNotificationPromptsAreShown() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the app see itself as offline. Disabling notifications makes
        // it ask for them.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        startApp();
        // The prompts are matched by their string resources anywhere in the dialog's view tree,
        // not by view ids.
        assertNotNull("no offline prompt", shownDialog(d -> showsText(d.getWindow().getDecorView(), app.getString(R.string.common_str_net_exception))));
        assertNotNull("no notification prompt", shownDialog(d -> showsText(d.getWindow().getDecorView(), app.getString(R.string.common_str_send_notice_content))));
    }
}
