/*
 * Collects the first chapter question, then switches to the Mine tab and opens the collection
 * screen. It checks that the chapter group there holds one collected question. The test opens that
 * question from the child row and removes it from the collection again, so later tests find
 * nothing collected.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.exam.bean.ExamBeanItem;
import com.ixratia.elearning.mine.activity.MineCollectionActivity;

import org.junit.Test;

public class CollectedListTest extends ExamTestCase {
    @Test
    public void aCollectedQuestionIsListedAndOpensFromMine() {
        QuestionPracticeActivity practice = openFirstChapter();
        practice.findViewById(R.id.tvColl).performClick();
        waitFor("the collect", () -> practice.getAllDataList().get(0).isCollection() == 1);

        // The Mine tab is reached on the main screen that stays underneath the practice screen.
        main.findViewById(R.id.rbMine).performClick();
        waitFor("the mine tab", () -> main.findViewById(R.id.flMyCollect) != null);
        main.findViewById(R.id.flMyCollect).performClick();
        Activity collection = launchStarted(MineCollectionActivity.class);
        clickText(collection.getWindow().getDecorView(), "题目");
        ExpandableListView list = collection.findViewById(R.id.mExpandableListView);
        // The list is ready only once it has an adapter with at least one group.
        waitFor("the collected chapters", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        ExamBeanItem group = (ExamBeanItem) list.getExpandableListAdapter().getGroup(0);
        assertEquals("第一章 药品质量与药品标准", group.getName());
        assertEquals(1, group.getChapters().size());

        list.expandGroup(0);
        pause(600);
        // The child row is built straight from the adapter, so its click works without the list
        // laying out the expanded group.
        View child = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        child.findViewById(R.id.child_onclick_layout).performClick();
        // Earlier recorded starts, including the first practice screen, are dropped so the lookup
        // finds the newly opened one.
        startedMeanwhile.clear();
        QuestionPracticeActivity collected = launchStarted(QuestionPracticeActivity.class);
        // A practice screen opened from the collection holds only the one collected question.
        waitFor("the collected question", () -> collected.getAllDataList() != null && collected.getAllDataList().size() == 1);
        pause(650); // the bottom bar drops a second tap within 600 ms
        collected.findViewById(R.id.tvColl).performClick();  // un-collect again for the other tests
        waitFor("the un-collect", () -> collected.getAllDataList().get(0).isCollection() == 0);
    }
}
