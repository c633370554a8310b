package com.dorradex.proxybrowser.unblockwebsites.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageButton

/**
 * Image button of the bars; its tint (set in the layout) follows the enabled state.
 */
class TintableImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatImageButton(context, attrs, defStyleAttr)
