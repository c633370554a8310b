package core.mobile.browser.ui.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.appcompat.content.res.AppCompatResources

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

    /** The drawable the theme gives to [attr]. */
    @JvmStatic
    fun getThemedDrawable(context: Context, attr: Int): Drawable? {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return AppCompatResources.getDrawable(context, typedValue.resourceId)
    }

    /** A drawable of the colour the theme gives to [attr]. */
    @JvmStatic
    fun getAttrColorDrawable(context: Context, attr: Int): ColorDrawable = ColorDrawable(getColor(context, attr))
}
