/*
 * Holds one mutable Float, txtSize; it is not a data class, so equality is by reference.
 */
package com.ixratia.elearning.exam.bean

class UpdateOptionTextSizeEvent(var txtSize: Float){
}
