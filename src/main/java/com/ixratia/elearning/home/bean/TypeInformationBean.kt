/*
 * Mutable pair of a type code and a category id that implements Serializable.
 */
package com.ixratia.elearning.home.bean

import java.io.Serializable

data class TypeInformationBean(var type: Int, var categoryId: Int) : Serializable
