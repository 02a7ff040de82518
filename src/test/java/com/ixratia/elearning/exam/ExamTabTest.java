package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import com.ixratia.elearning.exam.bean.ExamBeanItem;

import org.junit.Test;

public class ExamTabTest extends ExamTestCase {
    @Test
    public void examTabShowsTheChapterTreeOfTheMembersCategory() {
        ExpandableListView list = openExamTab();
        ExamBeanItem group = (ExamBeanItem) list.getExpandableListAdapter().getGroup(0);
        assertEquals("第一章 药品质量与药品标准", group.getName());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
    }
}
