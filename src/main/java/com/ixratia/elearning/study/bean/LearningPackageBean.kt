/*
 * Serializable-free ArrayList of LearningPackageBeanItem whose overrides only delegate to super,
 * so it behaves exactly like a plain ArrayList.
 */
package com.ixratia.elearning.study.bean

import java.util.ArrayList

class LearningPackageBean: ArrayList<LearningPackageBeanItem>() {
    override fun remove(element: LearningPackageBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): LearningPackageBeanItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size

    override fun contains(element: LearningPackageBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: LearningPackageBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: LearningPackageBeanItem): Int {
        return super.lastIndexOf(element)
    }

    @JvmName("removeIndex") fun remove(i: Int) : LearningPackageBeanItem{
           return removeAt(i)
    }
}
