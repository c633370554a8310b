package app.browser.core.common.extensions

import android.view.View

/** Gives the view a new height through its layout params. */
fun setViewHeight(view: View, height: Int) {
    val layoutParams = view.layoutParams
    layoutParams.height = height
    view.layoutParams = layoutParams
}
