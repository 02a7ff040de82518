/*
 * Shared steps for the exam tests. Each helper logs a member in, keeps the main screen in main,
 * and follows the app's own taps to a chapter tree, a practice page, a free paper or a mock exam.
 * Helpers poll with waitFor rather than assume timing, and put real pauses between taps the app
 * would otherwise drop as repeats. pageOptions and currentPage return only the page the user sees.
 * The layout helpers give lists a phone-sized frame so their rows exist before a tap.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.AppTestCase;
import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.cc.edittext.PasswordEditText;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.ixratia.elearning.main.activity.MainActivity;

/** The exam tab reached as a member reaches it: start, log in through the form, open the tab. */
abstract class ExamTestCase extends AppTestCase {
    /**
     * The main screen of the latest start. It is set by openExamTab, openFirstChapterAs,
     * answerFreePaper and openMockExam, or by a test itself. showTree and tree read it and throw a
     * NullPointerException while it is null.
     */
    protected MainActivity main;

    protected ExpandableListView openExamTab() {
        // Always logs in the same fixed member. Tests that need an account of their own use
        // openFirstChapterAs or answerFreePaper instead.
        main = startLoggedIn("13800000000", "a123456");
        return showTree();
    }

    /** Opens the main screen's exam tab and waits for its chapter tree. */
    protected ExpandableListView showTree() {
        // Taps the exam button of the main screen's bottom bar.
        main.findViewById(R.id.rbExam).performClick();
        // Ready means the tree exists, has an adapter and holds at least one group. An empty tree
        // keeps the wait going.
        waitFor("the chapter tree", () -> tree() != null && tree().getExpandableListAdapter() != null
                && tree().getExpandableListAdapter().getGroupCount() > 0);
        return tree();
    }

    protected ExpandableListView tree() {
        // Searches the whole main window depth first, so the first ExpandableListView in view
        // order is taken as the exam tree.
        return find(main.getWindow().getDecorView(), ExpandableListView.class);
    }

    /** Opens a chapter of the first group as a tap on its row does. */
    protected QuestionPracticeActivity openChapter(int childPosition) {
        // Logs in the fixed member of openExamTab.
        ExpandableListView list = openExamTab();
        list.expandGroup(0);
        pause(600); // a tap soon after the expanding one is dropped as a double tap
        // The row is built through the adapter with no view to reuse, and its click layout is
        // tapped as the user would tap it.
        View child = list.getExpandableListAdapter().getChildView(0, childPosition, false, null, list);
        child.findViewById(R.id.child_onclick_layout).performClick();
        return launchStarted(QuestionPracticeActivity.class);
    }

    /** Opens the first chapter of the first group as a tap on its row does. */
    protected QuestionPracticeActivity openFirstChapter() {
        QuestionPracticeActivity practice = openChapter(0);
        // Ready once the activity holds its question list and the shown page has a bound option
        // list.
        waitFor("the questions", () -> practice.getAllDataList() != null && pageOptions(practice) != null);
        return practice;
    }

    /** The option list of the shown question. */
    protected static RecyclerView pageOptions(QuestionPracticeActivity practice) {
        waitFor("the page", () -> true);
        androidx.viewpager.widget.ViewPager pager = practice.findViewById(R.id.readerViewPager);
        for (androidx.fragment.app.Fragment f : practice.getSupportFragmentManager().getFragments()) {
            // Only a resumed fragment with a view and arguments, which the pager marks as visible
            // to the user, qualifies. This filters out the neighbouring pages the pager keeps
            // alive.
            if (f instanceof com.ixratia.elearning.exam.fragment.QuestionPracticeFragment && f.getView() != null
                    && f.getArguments() != null && f.isResumed() && f.getUserVisibleHint()) {
                RecyclerView options = f.getView().findViewById(R.id.mRecyclerView);
                RecyclerView child = f.getView().findViewById(R.id.cRecyclerView);
                // A page whose cRecyclerView has no adapter falls back to mRecyclerView.
                RecyclerView shown = child.getAdapter() != null ? child : options; // material questions answer below the stem
                // The pager's current item must equal the activity's own position. During a page
                // change the method therefore returns null and callers keep waiting, instead of
                // tapping a page that is leaving.
                if (shown.getAdapter() != null && pager.getCurrentItem() == practice.getCurPosition()) return shown;
            }
        }
        // Null when no page qualifies yet.
        return null;
    }

    /** The page of the shown question. */
    protected static com.ixratia.elearning.exam.fragment.QuestionPracticeFragment currentPage(QuestionPracticeActivity practice) {
        // Waits for pageOptions first, then returns the fragment whose option or material list is
        // that same list object. Because the match is by reference, a neighbour page with its own
        // lists is never taken.
        waitFor("the page", () -> pageOptions(practice) != null);
        for (androidx.fragment.app.Fragment f : practice.getSupportFragmentManager().getFragments())
            if (f instanceof com.ixratia.elearning.exam.fragment.QuestionPracticeFragment && f.getView() != null
                    && f.getView().findViewById(R.id.mRecyclerView) != null && f.isResumed() && f.getUserVisibleHint()
                    && (pageOptions(practice) == f.getView().findViewById(R.id.mRecyclerView) || pageOptions(practice) == f.getView().findViewById(R.id.cRecyclerView)))
                return (com.ixratia.elearning.exam.fragment.QuestionPracticeFragment) f;
        // Fails the test when no fragment holds the list that pageOptions reports.
        throw new AssertionError("no page shown");
    }

    /** Taps the option at the given position on the shown question. */
    protected static void tapOption(QuestionPracticeActivity practice, int position) {
        // Called directly rather than polled, so the shown page must already be ready, as
        // openFirstChapter and openFirstChapterAs make sure.
        RecyclerView options = pageOptions(practice);
        // A 1080 px exact width and at most 1920 px of height make the list bind and place its
        // rows. findViewHolderForAdapterPosition returns null for a row beyond that height, and
        // the tap then fails with a NullPointerException.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        View row = options.findViewHolderForAdapterPosition(position).itemView;
        View box = row.findViewById(R.id.llOptions); // multiple choice listens on the option box, the others on the row
        (box != null && box.hasOnClickListeners() ? box : row).performClick();
    }

    /** Lays the list out on a phone-sized screen and taps the row at the given position. */
    static void tapRow(RecyclerView list, int position) {
        // Uses the same phone-sized frame as tapOption, so position must be a row that fits within
        // 1920 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The content of the bottom dialog (NiceDialog) the activity shows, once it is up. */
    static View niceDialog(androidx.fragment.app.FragmentActivity activity, int childId) {
        return niceDialog(activity.getSupportFragmentManager(), childId);
    }

    static View niceDialog(androidx.fragment.app.FragmentManager manager, int childId) {
        View[] found = new View[1];
        // Polls every fragment of the manager for a BaseNiceDialog whose view contains childId. If
        // several match, the last one in the manager's list wins.
        waitFor("the dialog", () -> {
            for (androidx.fragment.app.Fragment f : manager.getFragments())
                if (f instanceof com.shehuan.nicedialog.BaseNiceDialog && f.getView() != null && f.getView().findViewById(childId) != null)
                    found[0] = f.getView();
            return found[0] != null;
        });
        // Returns the dialog's root view, not the child with childId.
        return found[0];
    }

    /** Confirms the message dialog shown last. */
    static void confirmDialog() {
        // ShadowDialog reports the most recent dialog shown, so an older dialog that is still open
        // is ignored.
        waitFor("the dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // The confirm button is matched by its exact shown text.
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.common_str_confirm));
        waitFor("the dialog to close", () -> true);
    }

    static void pause(long millis) {
        try {
            // Real wall-clock time passes, not the looper's simulated clock. The gaps between taps
            // the app would drop as repeats are measured this way.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than letting it go on after a shorter pause.
            throw new AssertionError(e);
        }
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Works depth first, parent before children, with the view itself included. It returns the
        // first match in layout order, or null when there is none.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the view showing the given text. */
    static void clickText(View v, String text) {
        // The match is exact on the shown string.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            return;
        }
        // The loop goes on through all children after a hit, so every TextView under v that shows
        // the text is tapped, not only the first.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
    }

    static String text(android.app.Activity a, int id) {
        // Throws a ClassCastException if id names a view that is not a TextView, and a
        // NullPointerException if the activity has no such view.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens Home's first free paper as the member, answers its first question right and hands it in: the result page. */
    protected com.ixratia.elearning.exam.activity.ExamResultActivity answerFreePaper(String phone) {
        main = startLoggedIn(phone, "a123456");
        com.ixratia.elearning.exam.activity.ExamSheetActivity sheet = openFreePaper();
        android.widget.RadioGroup[] options = new android.widget.RadioGroup[1];
        // The array carries the radio group out of the lambda. The wait needs all five options
        // bound before tapping.
        waitFor("the first question", () -> (options[0] = AnswerSheetFlowTest.firstOptions(sheet)) != null && options[0].getChildCount() == 5);
        options[0].getChildAt(0).performClick();
        // 650 ms keeps the submit tap from being dropped as a repeat of the option tap.
        pause(650);
        sheet.findViewById(R.id.btn_submit_answer).performClick();
        waitFor("the dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // The hand-in dialog's button is found by the text of exam_str_papers, so clickText taps
        // every view showing that text.
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), sheet.getString(R.string.exam_str_papers));
        return launchStarted(com.ixratia.elearning.exam.activity.ExamResultActivity.class);
    }

    /** Opens Home's first free paper on the answer sheet. */
    protected com.ixratia.elearning.exam.activity.ExamSheetActivity openFreePaper() {
        main.findViewById(R.id.rlFreeExam).performClick();
        android.app.Activity papers = launchStarted(com.ixratia.elearning.home.activity.FreeExamActivity.class);
        String paper = "2023年执业西药师《药学专业知识（一）》真题";
        // The paper is matched by its full shown title, and the list must have loaded before the
        // walk below.
        waitFor("the free papers", () -> AnswerSheetFlowTest.shownText(papers, paper) != null);
        pause(600);
        View row = AnswerSheetFlowTest.shownText(papers, paper);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        return launchStarted(com.ixratia.elearning.exam.activity.ExamSheetActivity.class);
    }

    /** The member practises the first chapter of the exam tab, answers its first question wrong and hands it in. */
    protected void answerFirstQuestionWrong(String phone) {
        QuestionPracticeActivity practice = openFirstChapterAs(phone);
        tapOption(practice, 1);                                   // B for A, wrong
        pause(650);
        // Hands in after a single answer, with the rest of the chapter unanswered.
        practice.findViewById(R.id.tvSubmitPaper).performClick();
        // Confirms the hand-in prompt.
        confirmDialog();
        // The practice screen finishing marks the hand-in as done.
        waitFor("the submit", practice::isFinishing);
    }

    /** Logs the member in and opens the first chapter of the exam tab's tree as a tap on its row does. */
    protected QuestionPracticeActivity openFirstChapterAs(String phone) {
        // Unlike openFirstChapter, this logs in the given member.
        main = startLoggedIn(phone, "a123456");
        showTree().expandGroup(0);
        // Waits out the repeat-tap window after the expanding tap before tapping the chapter row.
        pause(600);
        tree().getExpandableListAdapter().getChildView(0, 0, false, null, tree()).findViewById(R.id.child_onclick_layout).performClick();
        QuestionPracticeActivity practice = launchStarted(QuestionPracticeActivity.class);
        // Same readiness check as openFirstChapter.
        waitFor("the questions", () -> practice.getAllDataList() != null && pageOptions(practice) != null);
        return practice;
    }

    /** Starts the running mock exam (8012, registered by the member) from Home's mock exam list as the member taps it. */
    protected QuestionPracticeActivity openMockExam(String phone) {
        main = startLoggedIn(phone, "a123456");
        UserManager.saveExamID(103); // the category that holds the running mock exam
        // Home's mock exam entry, which opens SimulationTestActivity.
        main.findViewById(R.id.tvSimulation).performClick();
        android.app.Activity exams = launchStarted(com.ixratia.elearning.home.activity.SimulationTestActivity.class);
        View list = exams.getWindow().getDecorView();
        waitFor("the mock exams", () -> {
            // The window is measured to an exact 1080 by 1920 px and laid out on each poll so the
            // exam rows exist. It is ready once the first RecyclerView's BaseQuickAdapter has
            // data.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) find(list, RecyclerView.class).getAdapter()).getData().isEmpty();
        });
        // Taps every view that shows the start text.
        clickText(list, "开始考试");
        QuestionPracticeActivity paper = launchStarted(QuestionPracticeActivity.class);
        waitFor("the questions", () -> paper.getAllDataList() != null && pageOptions(paper) != null);
        return paper;
    }
}
