/*
 * Wraps a single collected state, kept as a String rather than a Boolean.
 */
package com.ixratia.elearning.study.bean

data class CollectionBean(val IsCollected: String)
