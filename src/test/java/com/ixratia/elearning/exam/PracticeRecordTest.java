/*
 * Submits a paper with one right answer and three left blank, then opens the study records from
 * the mine tab, checks the by-part page, and opens the newest record's report. The report's totals
 * of 4 questions, 1 right and 3 unanswered follow from those answers. The first page's list is the
 * one tapped. The second page is only checked for being non-empty after the ViewPager moves to it.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.AnswerStatisticalResultActivity;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.mine.activity.PracticeRecordsActivity;

import org.junit.Test;

public class PracticeRecordTest extends ExamTestCase {
    @Test
    public void aSubmittedPaperIsAmongMyRecordsAndOpensItsReport() {
        QuestionPracticeActivity practice = openFirstChapter();
        tapOption(practice, 0);                                   // A, right
        pause(650);
        practice.findViewById(R.id.tvSubmitPaper).performClick();
        confirmDialog();                                          // three left unanswered: submit anyway
        waitFor("the submit", practice::isFinishing);

        main.findViewById(R.id.rbMine).performClick();
        waitFor("the mine tab", () -> main.findViewById(R.id.tvMyStudyRecord) != null);
        main.findViewById(R.id.tvMyStudyRecord).performClick();
        Activity records = launchStarted(PracticeRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.mRvList);
        // The wait casts the adapter to BaseQuickAdapter because the record rows are read from its
        // data list, not from its item count.
        waitFor("my records", () -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        // by part: the first part (章节练习) holds it
        ((androidx.viewpager.widget.ViewPager) records.findViewById(R.id.mViewPager)).setCurrentItem(1);
        // The second page's list is found through the fragment at index 1 of the activity's
        // fragment manager. This assumes that fragments are held there in page order.
        RecyclerView byPart = ((androidx.fragment.app.FragmentActivity) records).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mRvList);
        waitFor("my records of the part", () -> byPart.getAdapter() != null && !((BaseQuickAdapter<?, ?>) byPart.getAdapter()).getData().isEmpty());
        startedMeanwhile.clear();
        // The tap goes to the first page's list, where row 0 is the newest record, the paper just
        // submitted.
        tapRow(list, 0);                                          // the newest: this paper
        AnswerStatisticalResultActivity report = launchStarted(AnswerStatisticalResultActivity.class);
        // One option A was right and the other three questions were skipped: total 4, right 1,
        // unanswered 3.
        waitFor("the report", () -> text(report, R.id.tvTotalNum).equals("4"));
        assertEquals("1", text(report, R.id.tvRightNum));
        assertEquals("3", text(report, R.id.tvUnMakeNum));
    }
}
