package com.dorradex.proxybrowser.unblockwebsites.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout
import com.dorradex.proxybrowser.unblockwebsites.R

class HidableTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = R.attr.tabStyle) :
        TabLayout(context, attrs, defStyleAttr) {

    /**
     * Tracks the current state, so repeated hide or show calls do not reassign layout params.
     */
    private var hidden = false
    /**
     * While true, show() does nothing, so a hidden layout stays hidden. hide() still works.
     */
    var lock = false
    /**
     * Read once at construction and used to restore the height.
     */
    private val tabLayoutHeight = context.resources.getDimensionPixelSize(R.dimen.tab_layout_height)

    /**
     * Hide the tab layout by setting its height to zero
     */
    fun hide() {
        if (!hidden) {
            hidden = true
            // Requires the view to already have layout params, meaning it has been added to a
            // parent.
            val layoutParams = layoutParams
            layoutParams.height = 0
            setLayoutParams(layoutParams)
        }
    }

    /**
     * Show the tab layout again by restoring its height, unless it is locked
     */
    fun show() {
        if (hidden && !lock) {
            hidden = false
            val layoutParams = layoutParams
            layoutParams.height = tabLayoutHeight
            setLayoutParams(layoutParams)
        }
    }

}
