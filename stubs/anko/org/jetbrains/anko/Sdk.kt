/* Stand-in for Anko (org.jetbrains.anko): the View background properties the app sets. Kotlin: compiled with the app. */
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.view.View

/** Background color; reads back the color of a plain color background, else 0. */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

/** Background drawable resource; the id is not kept, so it reads back 0. */
var View.backgroundResource: Int
    get() = 0
    set(value) = setBackgroundResource(value)
