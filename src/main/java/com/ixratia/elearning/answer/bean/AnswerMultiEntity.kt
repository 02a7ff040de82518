/*
 * Row wrapper for multi-type lists. getItemType returns the type given at construction, and
 * listBean carries the row's data, which may be null.
 */
package com.ixratia.elearning.answer.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Row of the collection list; itemType is the collection type (question or comment).
 */
class AnswerMultiEntity(private val type: Int, val listBean: AnswerListBean?) : MultiItemEntity {
    override fun getItemType(): Int = type
}
