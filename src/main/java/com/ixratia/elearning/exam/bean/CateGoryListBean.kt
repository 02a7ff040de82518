/*
 * Wraps a list of category entries as one named type.
 */
package com.ixratia.elearning.exam.bean

class CateGoryListBean : ArrayList<CateGoryListBeanItem>()
