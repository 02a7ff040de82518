/*
 * A mutable ArrayList of CategoryListBeanItem that adds no members of its own.
 */
package com.ixratia.elearning.home.bean

import java.util.ArrayList

class CategoryListBean:ArrayList<CategoryListBeanItem>()
