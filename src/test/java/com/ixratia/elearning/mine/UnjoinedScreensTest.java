/*
 * Starts five screens directly, each by the intent its own code reads, and checks each one against
 * seeded server data. The class list leads to the head teacher. Study info offers a course-switch
 * dialog, and the collected products are split over three tabs. A WeChat identity is bound to a
 * phone by SMS code, and a protocol web page loads. The first three tests log in as MEMBER with
 * PASSWORD; the binding and protocol tests start the app logged out. count reads the row count of
 * the collection tab with a given type, or -1 while that tab is not ready.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.mine.activity.AdWebActivity;
import com.ixratia.elearning.mine.activity.BindWeiXinActivity;
import com.ixratia.elearning.mine.activity.MineClassActivity;
import com.ixratia.elearning.mine.activity.MineCollActivity;
import com.ixratia.elearning.mine.activity.MineTeacherInfoActivity;
import com.ixratia.elearning.mine.activity.StudyInfoActivity;
import com.ixratia.elearning.mine.bean.TypeBean;
import com.ixratia.elearning.mine.fragment.CollItemFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Screens that nothing in the app starts: each is started by the intent its own code reads. */
public class UnjoinedScreensTest extends MineCase {
    /**
     * One phone number serves both for logging in and, in the binding test, as the phone that
     * receives the SMS code, so every expected value belongs to this one member.
     */
    static final String MEMBER = "13900000013";

    @Test
    public void myClassesOpenTheHeadTeacher() {
        main = startLoggedIn(MEMBER, PASSWORD);
        MineClassActivity classes = launch(new Intent(main, MineClassActivity.class)); // nothing in the app starts it
        RecyclerView list = classes.findViewById(R.id.mRecycleView);
        // Exactly two classes are expected; any other count never satisfies the wait.
        waitFor("the classes", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // The list is measured and laid out by hand so its first row gets a view holder to read
        // and click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2024西药师周末面授一班", ((TextView) row.findViewById(R.id.tv_class_name)).getText().toString());
        // endsWith is used because the student-id text may carry a label before the id itself.
        assertTrue(((TextView) row.findViewById(R.id.tv_student_id)).getText().toString().endsWith("XS2024013"));
        row.performClick();
        MineTeacherInfoActivity teacher = launchNext();
        assertEquals("王老师", ((TextView) teacher.findViewById(R.id.tvTeacherName)).getText().toString());
        assertTrue(((TextView) teacher.findViewById(R.id.tvTeacherPhone)).getText().toString().contains("13912345678"));
    }

    @Test
    public void studyInfoShowsTheFirstCourse() {
        main = startLoggedIn(MEMBER, PASSWORD);
        StudyInfoActivity study = launch(new Intent(main, StudyInfoActivity.class)); // nothing in the app starts it
        TextView name = study.findViewById(R.id.tvLearningName);
        // contentEquals compares the CharSequence from getText without converting it, and it stays
        // false while the text is still empty.
        waitFor("the study info", () -> "药学专业知识（一）".contentEquals(name.getText()));
        assertEquals("3", ((TextView) study.findViewById(R.id.tv_comments)).getText().toString());
        assertEquals(View.VISIBLE, study.findViewById(R.id.btnLearn).getVisibility());
        // Clicking the course name opens a dialog listing the courses, and the latest dialog is
        // taken to be that list.
        name.performClick();
        RecyclerView courses = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        courses.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        courses.layout(0, 0, 480, 2000);
        // Position 1 is the second course; choosing it must rename the heading at once, which is
        // why no wait comes before the assert.
        courses.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("药事管理与法规", name.getText().toString());
    }

    @Test
    public void collectedProductsAreSplitFreeAndPaid() {
        main = startLoggedIn(MEMBER, PASSWORD);
        MineCollActivity coll = launch(new Intent(main, MineCollActivity.class)); // nothing in the app starts it
        // Tab types 0, 1 and 2 should hold two, one and one products. count returns -1 until a
        // tab's fragment and view exist, so the wait keeps polling until all three tabs have
        // loaded.
        waitFor("the three tabs", () -> count(coll, 0) == 2 && count(coll, 1) == 1 && count(coll, 2) == 1);
    }

    @Test
    public void bindingWeChatToAPhoneLogsIn() {
        main = startApp();
        // The extra carries the WeChat profile as a JSON string with uid, gender, openid, name and
        // an empty icon URL.
        BindWeiXinActivity bind = launch(new Intent(main, BindWeiXinActivity.class).putExtra(BindWeiXinActivity.WX_USER_DATA, // nothing in the app starts it
                "{\"uid\":\"wx_new_0013\",\"gender\":\"男\",\"openid\":\"wx_open_new13\",\"name\":\"思远\",\"iconurl\":\"\"}"));
        ((CleanPhoneNoEditText) bind.findViewById(R.id.quickPhoneNoEdt)).setText(MEMBER);
        bind.findViewById(R.id.quickGetVerifyCodeTv).performClick();
        // The code is read back from the test server instead of being typed, and the wait lasts
        // until the server has issued one for this phone.
        waitFor("the SMS code", () -> server.lastSmsCode(MEMBER) != null);
        ((CleanPhoneNoEditText) bind.findViewById(R.id.quickVerifyEdt)).setText(server.lastSmsCode(MEMBER));
        bind.findViewById(R.id.btnQuickLogin).performClick();
        // The bind screen finishing signals that the request has returned; only then are the login
        // state and the stored phone checked.
        waitFor("the bind", bind::isFinishing);
        assertTrue(UserManager.isLogin());
        assertEquals(MEMBER, UserManager.getPhone());
    }

    @Test
    public void purchaseProtocolPageLoadsTheGivenPage() {
        main = startApp();
        // The page URL is built from the stored API base URL, with an empty base when none is
        // stored. The loaded URL must then equal exactly the string passed in.
        String url = RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).getString("api_base_url", "") + "files/protocol.html";
        // INTO_TYPE 3 is the mode in which the screen takes its title and URL from the two
        // BUY_PROTOCOL extras, as the asserts below check.
        AdWebActivity web = launch(new Intent(main, AdWebActivity.class).putExtra(AdWebActivity.INTO_TYPE, 3) // nothing in the app starts it
                .putExtra(AdWebActivity.BUY_PROTOCOL_URL, url).putExtra(AdWebActivity.BUY_PROTOCOL_NAME, "课程服务协议"));
        assertEquals("课程服务协议", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(url, ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webView)).getUrl());
    }

    /**
     * Scans the fragments for a CollItemFragment whose TypeBean argument under param_data has the
     * given type and whose view exists, and returns that tab's adapter row count. Tabs that are
     * not created yet or have no view are skipped, so a lazily built tab reads as -1 until it is
     * ready.
     */
    static int count(MineCollActivity coll, int type) {
        for (Fragment f : coll.getSupportFragmentManager().getFragments())
            if (f instanceof CollItemFragment && ((TypeBean) f.getArguments().getSerializable("param_data")).getType() == type && f.getView() != null)
                return ((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.mRecycleView)).getAdapter()).getData().size();
        return -1;
    }
}
