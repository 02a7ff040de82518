/*
 * Holds mistake rows as ListBeans. ListBean is an ExamBeanItem that adds getIsExam and isAuth as
 * extra names for its inherited flags.
 */
package com.ixratia.elearning.exam.bean;

import java.util.List;

/**
 * Mistake groups of the old mistakes screen; each row is a chapter group.
 */
public class MineMistakesBean {
    private List<ListBean> list;

    /** The rows, typed as the adapter that shows them wants (they are ListBeans). */
    @SuppressWarnings("unchecked")
    public <T extends ExamBeanItem> List<T> getList() {
        // The cast through List<?> checks nothing at run time. The elements stay ListBeans
        // whatever T is.
        return (List<T>) (List<?>) list;
    }

    public static class ListBean extends ExamBeanItem {
        public int getIsExam() {
            return isExam();
        }

        public boolean isAuth() {
            return getAuth();
        }
    }
}
