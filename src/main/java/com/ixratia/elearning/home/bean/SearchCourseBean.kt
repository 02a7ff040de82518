/*
 * A named, typed list of SearchCourseBeanItem values, usable wherever an ArrayList of those items
 * is expected.
 */
package com.ixratia.elearning.home.bean

class SearchCourseBean : ArrayList<SearchCourseBeanItem>(){
    /**
     * Every override in this class only calls the ArrayList version, so search and removal behave
     * exactly as in the base list.
     */
    override fun contains(element: SearchCourseBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: SearchCourseBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SearchCourseBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: SearchCourseBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): SearchCourseBeanItem {
        return super.removeAt(index)
    }
}
