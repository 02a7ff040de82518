/*
 * Named list type holding PlateCategoryBeanItem entries; it behaves as an ArrayList.
 */
package com.ixratia.elearning.answer.bean

import java.util.ArrayList

class PlateCategoryBean : ArrayList<PlateCategoryBeanItem>()
