/*
 * A property delegate that reads a fragment argument by key on each access, with no caching. A
 * missing bundle or key gives null, cast unchecked to T.
 */
package com.ixratia.elearning.ext

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 读取Fragment的参数
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.bindArgument(key: String): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.arguments?.get(key) as T
}
