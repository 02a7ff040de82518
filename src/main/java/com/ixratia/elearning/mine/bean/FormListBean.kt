/*
 * Carries lists of strings, and graduateShooles maps string keys to lists. As a plain class, not a
 * data class, it compares by identity.
 */
package com.ixratia.elearning.mine.bean

import java.io.Serializable

class FormListBean(
    val examNames: List<String>,
    val examCitys: List<String>,
    val educations: List<String>,
    val graduateShooles: Map<String, List<String>>,
    val majors: List<String>,
    val departments: List<String>,
    val companys: List<String>
) : Serializable
