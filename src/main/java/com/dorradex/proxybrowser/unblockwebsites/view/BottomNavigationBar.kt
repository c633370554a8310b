/*
 * Inflates the browser's bottom toolbar and exposes its back, forward, home, tabs and menu
 * controls as fields. The owner wires up behaviour only through the setters, which attach click
 * listeners and toggle enabled states, and shows the open-tab count through setTabNumber.
 */
package com.dorradex.proxybrowser.unblockwebsites.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.dorradex.proxybrowser.unblockwebsites.R

class BottomNavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Every lateinit view is assigned in init from the inflated layout, so all of them are ready
     * once construction finishes.
     */
    lateinit var backButton: TintableImageButton
    lateinit var forwardButton: TintableImageButton
    lateinit var homeButton: TintableImageButton
    lateinit var tabsButton: TextView
    lateinit var tabButtonLayout: FrameLayout
    lateinit var menuButton: TintableImageButton
    lateinit var tabsBackground: TintableImageButton

    var tabsEnabled = false

    init {
        // attachToRoot is true, so the layout's views become children of this bar and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this, true)
        backButton = findViewById(R.id.back_button)
        forwardButton = findViewById(R.id.forward_button)
        homeButton = findViewById(R.id.home_button)
        tabsButton = findViewById(R.id.tabs_button)
        tabButtonLayout = findViewById(R.id.tab_button_layout)
        menuButton = findViewById(R.id.more_button)
        tabsBackground = findViewById(R.id.tabs_background)

        // Back, forward and home start disabled until the owner calls the matching setter; this
        // class never disables the tabs or menu controls.
        backButton.isEnabled = false
        forwardButton.isEnabled = false
        homeButton.isEnabled = false
    }

    fun setBackButtonEnabled(isEnabled: Boolean) {
        backButton.isEnabled = isEnabled
    }

    fun setForwardButtonEnabled(isEnabled: Boolean) {
        forwardButton.isEnabled = isEnabled
    }

    fun setHomeButtonEnabled(isEnabled: Boolean) {
        homeButton.isEnabled = isEnabled
    }

    fun setOnBackClickListener(listener: OnClickListener) {
        backButton.setOnClickListener(listener)
    }

    fun setOnForwardClickListener(listener: OnClickListener) {
        forwardButton.setOnClickListener(listener)
    }

    fun setOnHomeClickListener(listener: OnClickListener) {
        homeButton.setOnClickListener(listener)
    }

    fun setOnMenuClickListener(listener: OnClickListener) {
        menuButton.setOnClickListener(listener)
    }

    /**
     * The listener goes on the FrameLayout around the tab count, not on the count TextView, so
     * that frame is the click target.
     */
    fun setOnTabsClickListener(listener: OnClickListener) {
        tabButtonLayout.setOnClickListener(listener)
    }

    /**
     * Only positive counts are shown; for 0 or a negative value such as -1 the label becomes empty
     * instead of showing a number.
     */
    fun setTabNumber(number: Int) {
        if (number > 0) {
            tabsButton.text = number.toString()
        } else {
            tabsButton.text = ""
        }
    }
}
