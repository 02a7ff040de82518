/*
 * Gives a named ArrayList of exam entries; each override just calls the ArrayList version, so
 * behaviour is unchanged.
 */
package com.ixratia.elearning.mine.bean

class ExamListBean : ArrayList<ExamListBeanItem>(){
    /**
     * Lookups use data-class equality, so an item with the same id and name counts as a match.
     */
    override fun contains(element: ExamListBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ExamListBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ExamListBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ExamListBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): ExamListBeanItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
