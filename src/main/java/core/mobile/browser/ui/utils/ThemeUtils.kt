package core.mobile.browser.ui.utils

import android.content.Context
import android.util.TypedValue

object ThemeUtils {

    /**
     * The colour the context's theme gives to [attr].
     */
    @JvmStatic
    fun getColor(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return if (typedValue.resourceId != 0) {
            context.getColor(typedValue.resourceId)
        } else {
            typedValue.data
        }
    }
}
