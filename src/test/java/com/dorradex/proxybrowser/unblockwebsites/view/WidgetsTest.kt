/*
 * Exercises the custom views on their own, without an activity. It covers the bottom bar's enabled
 * states, tab count and click listeners, the tab layout's hide, show and lock, and the pager's
 * edge swipes. It also covers the find-in-page bar, the more-options rows built from XML
 * attributes, the suggestion list and the preference switch. Each view is built in a themed
 * context, and lists are measured and laid out by hand so that their rows exist.
 */
package com.dorradex.proxybrowser.unblockwebsites.view

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem
import com.dorradex.proxybrowser.unblockwebsites.view.moreoptions.MoreOptionButton
import com.dorradex.proxybrowser.unblockwebsites.view.moreoptions.MoreOptionCheckBox
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    /**
     * Wrapped in the app theme so that views resolving theme attributes during inflation can find
     * them.
     */
    private val context: Context =
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun bottomBarStartsDisabledAndReachesItsListeners() {
        val bar = BottomNavigationBar(context, null)
        assertFalse(bar.backButton.isEnabled || bar.forwardButton.isEnabled || bar.homeButton.isEnabled)
        bar.setBackButtonEnabled(true)
        bar.setForwardButtonEnabled(true)
        // Home stays disabled, because each setter touches only its own button.
        assertTrue(bar.backButton.isEnabled && bar.forwardButton.isEnabled && !bar.homeButton.isEnabled)

        bar.setTabNumber(3)
        assertEquals("3", bar.tabsButton.text.toString())
        // A count of 0 shows an empty label, not "0".
        bar.setTabNumber(0)
        assertEquals("", bar.tabsButton.text.toString())

        val clicked = ArrayList<String>()
        bar.setOnBackClickListener { clicked.add("back") }
        bar.setOnForwardClickListener { clicked.add("forward") }
        bar.setOnHomeClickListener { clicked.add("home") }
        bar.setOnTabsClickListener { clicked.add("tabs") }
        bar.setOnMenuClickListener { clicked.add("menu") }
        // The views are clicked in the same order as the expected list. The tabs listener is
        // reached through R.id.tab_button_layout.
        listOf(R.id.back_button, R.id.forward_button, R.id.home_button, R.id.tab_button_layout, R.id.more_button)
            .forEach { bar.findViewById<View>(it).performClick() }
        assertEquals(listOf("back", "forward", "home", "tabs", "menu"), clicked)
    }

    @Test
    fun tabLayoutHidesShowsAndStaysHiddenWhenLocked() {
        val tabLayout = HidableTabLayout(context, null)
        // Adding the layout to a parent gives it layout params with height 5, which hide and show
        // then rewrite.
        FrameLayout(context).addView(tabLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5))
        tabLayout.hide()
        assertEquals(0, tabLayout.layoutParams.height)
        tabLayout.show()
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.tab_layout_height), tabLayout.layoutParams.height)
        tabLayout.hide()
        // Once the layout is locked, show leaves it hidden at 0 height.
        tabLayout.lock = true
        tabLayout.show()
        assertEquals(0, tabLayout.layoutParams.height)
    }

    @Test
    fun swipePagerTakesEdgeTouchesOnlyWhileEnabled() {
        val pager = SwipeEnableViewPager(context, null)
        // The edge positions come from the display width because the pager is never laid out. A
        // touch 10 px from either edge is intercepted, and a touch in the middle is not.
        val width = context.resources.displayMetrics.widthPixels.toFloat()
        // A down event at height 10 with down time 0; only x changes between the cases.
        fun down(x: Float) = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 10f, 0)
        assertTrue(pager.onInterceptTouchEvent(down(10f)))
        assertTrue(pager.onInterceptTouchEvent(down(width - 10f)))
        assertFalse(pager.onInterceptTouchEvent(down(width / 2)))
        // Disabling turns off both interception and the pager's own touch handling.
        pager.disabled = true
        assertFalse(pager.onInterceptTouchEvent(down(10f)))
        assertFalse(pager.onTouchEvent(down(10f)))
    }

    @Test
    fun findInPageControlReachesItsCallbacksAndShowsTheQuery() {
        val control = FindInPageControl(context, null)
        val clicked = ArrayList<String>()
        control.setPreviousButtonClickListener { clicked.add("previous") }
        control.setNextButtonClickListener { clicked.add("next") }
        control.setCloseButtonClickListener { clicked.add("close") }
        // The button ids map to previous, next and close, in that order.
        listOf(R.id.button_back, R.id.button_next, R.id.button_quit).forEach { control.findViewById<View>(it).performClick() }
        assertEquals(listOf("previous", "next", "close"), clicked)
        control.setSearchQuery("proxy")
        assertEquals("proxy", control.findViewById<TextView>(R.id.search_query).text.toString())
    }

    @Test
    fun moreOptionViewsTakeTheirAttributesAndShowTheirStates() {
        // The same attribute set feeds both option views. #FF00FF00 is opaque green, equal to
        // Color.GREEN.
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.optionTitle, "Desktop site")
            .addAttribute(R.attr.optionTitleColor, "#FF00FF00")
            .addAttribute(R.attr.optionImage, "@drawable/green_lock")
            .build()
        val button = MoreOptionButton(context, attributes)
        val title = button.findViewById<TextView>(R.id.more_option_title)
        val image = button.findViewById<AppCompatImageView>(R.id.more_option_image)
        assertEquals("Desktop site", title.text.toString())
        assertEquals(Color.GREEN, title.currentTextColor)
        assertTrue(image.drawable != null)
        button.isEnabled = false
        // Disabling dims both the image and the title to 15 %.
        assertEquals(0.15f, image.alpha, 0.001f)
        assertEquals(0.15f, title.alpha, 0.001f)

        val checkBox = MoreOptionCheckBox(context, attributes)
        val checkTitle = checkBox.findViewById<TextView>(R.id.more_option_title)
        val checkImage = checkBox.findViewById<AppCompatImageView>(R.id.more_option_image)
        // Checked shows the accent colour and a fully opaque image. Unchecked shows the light text
        // colour and a half-transparent image.
        checkBox.setChecked(true)
        assertEquals(ContextCompat.getColor(context, R.color.blue_accent_color), checkTitle.currentTextColor)
        assertEquals(1f, checkImage.alpha, 0.001f)
        checkBox.setChecked(false)
        assertEquals(ContextCompat.getColor(context, R.color.light_50_text_color), checkTitle.currentTextColor)
        assertEquals(0.5f, checkImage.alpha, 0.001f)
    }

    @Test
    fun suggestionListShowsClearsAndReportsClicks() {
        val list = SuggestionResultsList(context, null)
        val clicked = ArrayList<HistoryItem>()
        list.onSuggestionClicked = { clicked.add(it) }
        val recycler = list.findViewById<RecyclerView>(R.id.suggestion_list)
        list.showSuggestions(listOf(HistoryItem("https://a.example", "A")), 0)
        // After both calls the adapter holds two items, so the second call adds to the first
        // rather than replacing it.
        list.showSuggestions(listOf(HistoryItem("https://b.example", "B")), 1)
        assertEquals(2, recycler.adapter!!.itemCount)

        // Measuring and laying out makes the RecyclerView bind its rows; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("https://b.example", clicked.single().url)

        // Stored as the suggestions disposable so the test can see clearSuggestions dispose it as
        // well as empty the list.
        val pending = Disposables.empty()
        list.disposables.suggestionsDisposable = pending
        list.clearSuggestions()
        assertEquals(0, recycler.adapter!!.itemCount)
        assertTrue(pending.isDisposed)
    }

    @Test
    fun preferenceSwitchFollowsThePreferenceAndReportsChecks() {
        val preference = CustomPreferenceSwitch(context)
        // The preference is checked before binding, so the bind below has a state to push into the
        // switch.
        preference.isChecked = true
        val reported = ArrayList<Boolean>()
        // The callback is set before binding, yet only the later toggle is reported, because
        // binding does not report a change.
        preference.checkedChangeCallback = { reported.add(it) }

        val row = LinearLayout(context)
        val switch = LayoutInflater.from(context).inflate(R.layout.preference_switch_widget, row, false) as SwitchCompat
        row.addView(switch)
        // Builds a holder around the row outside of any RecyclerView.
        preference.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(row))
        assertTrue(switch.isChecked)

        // Toggling the switch writes back into the preference and reports false exactly once.
        switch.isChecked = false
        assertFalse(preference.isChecked)
        assertEquals(listOf(false), reported)
    }
}
