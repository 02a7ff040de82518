/*
 * A list of AdvertBean records with its own type. Each override only calls the matching ArrayList
 * method, so lookup and removal compare adverts by their data-class equality.
 */
package com.ixratia.elearning.home.bean

import java.util.ArrayList

class AdvertListBean : ArrayList<AdvertBean>(){
    override fun contains(element: AdvertBean): Boolean {
        return super.contains(element)
    }
    override fun indexOf(element: AdvertBean): Int {
        return super.indexOf(element)
    }
    override fun lastIndexOf(element: AdvertBean): Int {
        return super.lastIndexOf(element)
    }
    override fun remove(element: AdvertBean): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): AdvertBean {
        return super.removeAt(index)
    }
}
