/*
 * Wraps one page of ExamBeanItem groups; isLastPage marks the final page.
 */
package com.ixratia.elearning.exam.bean;

import java.util.List;

/**
 * One page of chapter groups.
 */
public class ExamItemBean {
    private List<ExamBeanItem> list;
    private boolean isLastPage;

    public List<ExamBeanItem> getList() {
        return list;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}
