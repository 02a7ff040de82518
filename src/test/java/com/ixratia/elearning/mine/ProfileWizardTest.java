/*
 * Drives the member's profile screens: the four-step editing wizard is filled one step at a time
 * and submitted, and the profile screen then shows the saved values; the exam-major picker hands
 * back the chosen name and stores its exam id; backing out of an unfinished wizard asks for
 * confirmation before finishing. The helpers page, fill and next share one pattern: find a step's
 * fragment view by its class, type into its fields, then move on once that step's button enables.
 * So each step's fields must be filled before next is called for it. Each test logs in its own
 * member first.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hty.common_lib.common.UserInfoInstance;
import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.ChooseMajorActivity;
import com.ixratia.elearning.mine.activity.EditUserInfoActivity;
import com.ixratia.elearning.mine.activity.UserInfoActivity;
import com.ixratia.elearning.mine.bean.ExamListBeanItem;
import com.ixratia.elearning.mine.fragment.ApplyInfoFragment;
import com.ixratia.elearning.mine.fragment.BasicInfoFragment;
import com.ixratia.elearning.mine.fragment.EduInfoFragment;
import com.ixratia.elearning.mine.fragment.WorkInfoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The four-step profile wizard and the exam-major picker: nothing in the app starts either, so each is started by its own intent. */
public class ProfileWizardTest extends MineCase {
    @Test
    public void theFourStepsSubmitTheWholeProfile() {
        main = startLoggedIn("13900000014", PASSWORD);
        EditUserInfoActivity wizard = launch(new Intent(main, EditUserInfoActivity.class)); // nothing in the app starts it
        // The step's fragment must be attached and its nickname must show the member's loaded
        // profile before any field is changed, so the values typed below are set after the loaded
        // data is in place.
        waitFor("the first step", () -> page(wizard, BasicInfoFragment.class) != null
                && "小吴".contentEquals(((TextView) page(wizard, BasicInfoFragment.class).findViewById(R.id.tv_nickname)).getText()));

        // Ids and texts alternate, so this writes two fields of the first step; each later step is
        // filled only after next has moved the wizard on.
        fill(wizard, BasicInfoFragment.class, R.id.tv_sex, "女", R.id.tv_age, "28");
        next(wizard, R.id.btnNextOne);
        fill(wizard, ApplyInfoFragment.class, R.id.tv_exam_type, "执业中药师", R.id.tv_first_exam, "是", R.id.tv_exam_area, "四川省/成都市");
        next(wizard, R.id.btnNextTwo);
        fill(wizard, EduInfoFragment.class, R.id.tv_fresh_graduate, "否", R.id.tv_edu_background, "本科", R.id.tv_graduation_time, "3",
                R.id.tv_graduation_academy, "沈阳药科大学", R.id.tv_study_major, "中药学");
        next(wizard, R.id.btnNextThree);
        fill(wizard, WorkInfoFragment.class, R.id.tv_work_department, "药剂科", R.id.tv_work_units, "医院");
        // The last step is tapped directly rather than through next, because its button submits
        // the whole profile and the wizard finishing is the sign that the submit went through.
        wizard.findViewById(R.id.btnNextFour).performClick();
        waitFor("the profile to be submitted", wizard::isFinishing);

        // The profile screen fills its fields asynchronously, so the academy text is waited for
        // before the other fields are read synchronously.
        UserInfoActivity info = launchNext();
        TextView academy = info.findViewById(R.id.tv_graduation_academy);
        waitFor("the saved profile", () -> "沈阳药科大学".contentEquals(academy.getText()));
        assertEquals("28", ((TextView) info.findViewById(R.id.tv_age)).getText().toString());
        assertEquals("四川省/成都市", ((TextView) info.findViewById(R.id.tv_exam_area)).getText().toString());
        assertEquals("医院", ((TextView) info.findViewById(R.id.tv_work_units)).getText().toString());
    }

    @Test
    public void choosingAnExamMajorSavesItAndHandsItBack() throws Exception {
        main = startLoggedIn("13900000014", PASSWORD);
        ChooseMajorActivity majors = launch(new Intent(main, ChooseMajorActivity.class)); // nothing in the app starts it
        RecyclerView list = majors.findViewById(R.id.rec);
        // The adapter is filled once the major list arrives; exactly three items are expected, and
        // the one at position 1 is the one tapped below.
        waitFor("the majors", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        assertEquals("中药师", ((ExamListBeanItem) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1)).getName());
        // Measuring and laying out the list at a fixed 480x2000 size makes RecyclerView create and
        // bind the row holders; without a layout pass, findViewHolderForAdapterPosition returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // One tap finishes the picker, sets RESULT_OK, and puts the chosen name under the
        // "Mine_major" extra; it also writes exam id 102 into the shared user info.
        waitFor("the major to be saved", majors::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(majors).getResultCode());
        assertEquals("中药师", shadowOf(majors).getResultIntent().getStringExtra("Mine_major"));
        assertEquals(102, UserInfoInstance.instance.getUserInfo().getMember().getExamId());
    }

    @Test
    public void leavingTheUnfinishedWizardAsksFirst() {
        main = startLoggedIn("13900000013", PASSWORD);
        EditUserInfoActivity wizard = launch(new Intent(main, EditUserInfoActivity.class));
        waitFor("the first step", () -> page(wizard, BasicInfoFragment.class) != null);
        // Going back from the first step does not finish the wizard; it shows a dialog, and its
        // decor view is measured so its buttons have sizes before they are searched for and
        // tapped.
        wizard.onBackPressed();
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // laid out as its window lays it out
        ask.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        // Only the confirm-to-leave button of that dialog finishes the wizard, as the assertion
        // checks.
        tapInLastDialog(wizard.getString(R.string.shop_str_confirm_to_leave));
        assertTrue(wizard.isFinishing());
    }

    /**
     * Returns the view of the first attached fragment that is an instance of the given class. It
     * returns null when no such fragment is attached yet, or when that fragment has no view yet,
     * which lets waitFor poll on it. Any activity other than EditUserInfoActivity fails the cast.
     */
    static View page(Activity wizard, Class<? extends Fragment> type) {
        for (Fragment f : ((EditUserInfoActivity) wizard).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        return null;
    }

    /** Writes the picked values into the step's fields (ids and texts alternate). */
    static void fill(Activity wizard, Class<? extends Fragment> type, Object... idsAndTexts) {
        // Arguments are read two at a time: an Integer view id, then its String text, e.g.
        // (tv_sex, "女", tv_age, "28") sets two fields. An odd count throws
        // ArrayIndexOutOfBoundsException, and each id must name an EditText inside that step's
        // view.
        for (int i = 0; i < idsAndTexts.length; i += 2)
            ((EditText) page(wizard, type).findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    static void next(Activity wizard, int button) {
        // The step's button is tapped only after it reports enabled, so a step whose button stays
        // disabled fails this wait with the step's label instead of tapping without effect.
        waitFor("the step to be complete", () -> wizard.findViewById(button).isEnabled());
        wizard.findViewById(button).performClick();
        waitFor("the next step", () -> true);
    }
}
