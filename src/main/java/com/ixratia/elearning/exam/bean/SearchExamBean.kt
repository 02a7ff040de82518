/*
 * Holds a list of SearchExamBeanItem entries; each of the three overrides simply delegates to
 * ArrayList's own lookup.
 */
package com.ixratia.elearning.exam.bean

/**
 * 搜索到的考试列表
 */
class SearchExamBean : ArrayList<SearchExamBeanItem>(){
    /**
     * Items are data-class instances, so two items with identical field values count as a match.
     */
    override fun contains(element: SearchExamBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: SearchExamBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SearchExamBeanItem): Int {
        return super.lastIndexOf(element)
    }

}
