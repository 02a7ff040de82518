/*
 * Named ArrayList subclass of InformationBeanItem, giving the element type a concrete class.
 */
package com.ixratia.elearning.home.bean

class InformationBean : ArrayList<InformationBeanItem>()
