/*
 * Names a list type for study-center test items; each override below only forwards to ArrayList,
 * so it behaves exactly like the plain list.
 */
package com.ixratia.elearning.study.bean

import java.util.ArrayList

class StudyCenterTestBean : ArrayList<StudyCenterTestBeanItem>() {
    /**
     * contains, indexOf, lastIndexOf and remove match items by data-class equality over all of
     * their fields.
     */
    override fun contains(element: StudyCenterTestBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: StudyCenterTestBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: StudyCenterTestBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): StudyCenterTestBeanItem {
        return super.removeAt(index)
    }

    override fun remove(element: StudyCenterTestBeanItem): Boolean {
        return super.remove(element)
    }


}
