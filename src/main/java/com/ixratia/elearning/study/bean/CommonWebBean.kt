/*
 * Bundles an entry type, a tid and a URL; as a plain class, equality is by identity.
 */
package com.ixratia.elearning.study.bean

import java.io.Serializable

class CommonWebBean(val intoType: Int, val tid: String, val url: String) : Serializable
