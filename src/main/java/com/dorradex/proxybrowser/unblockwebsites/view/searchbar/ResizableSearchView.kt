/*
 * Hosts a search field that switches between a collapsed and an expanded bar by changing its own
 * height and the margins of its inner content. It also swaps the left button between a search
 * icon, an address icon and a flag image. Callers supply lambdas for the flag drawable, the
 * home-page test, the current URL and history; when a needed lambda is null, the step that reads
 * it returns early. Focus changes on the inner edit text drive the flow: they hide the keyboard,
 * refresh the right buttons, rewrite the text, then ask the parent controller to expand or
 * collapse.
 */
package com.dorradex.proxybrowser.unblockwebsites.view.searchbar

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.annotation.IntDef
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.gauravbhola.ripplepulsebackground.RipplePulseLayout
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity

import core.mobile.browser.ui.utils.ThemeUtils
import app.browser.utils.UrlUtils
import app.browser.core.common.utils.DensityUtils
import app.browser.listener.SearchExpandListener
import app.browser.core.common.searchview.SearchViewContract

class ResizableSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnTouchListener {

    val closeableEditText: CloseableEditText
    private val countryImageButton: AppCompatImageButton
    private val ripplePulseLayout: RipplePulseLayout
    private val progressBar: ProgressBar
    private val fullContent: RelativeLayout
    private val emptyHomeLayout: RelativeLayout
    private val emptyHomeImageView: AppCompatImageView
    /**
     * Starts as COLLAPSED, so the first expand() call runs expandAnimation, and
     * checkProxyAndUpdateLeftButton does nothing until the state leaves COLLAPSED.
     */
    @SearchViewState
    var searchViewState = SearchViewState.COLLAPSED
    /**
     * Set only by setAsDark and never cleared here; when true, the search and address icons are
     * tinted with R.color.white_25_opacity.
     */
    private var isDark = false

    /**
     * Must return a drawable resource id to show as a flag; any value below 0 shows the address
     * icon instead.
     */
    var countryImageProvider: (() -> Int)? = null
    /**
     * A null checker, or one returning false, stops collapse and keeps focus loss from collapsing
     * the parent.
     */
    var homePageChecker: (() -> Boolean)? = null
    /**
     * When null, focus changes leave the field's text untouched.
     */
    var currentUrlProvider: (() -> String)? = null
    /**
     * Its result is passed to collapseInnerSearchView; when null, focus loss does not collapse the
     * parent.
     */
    var hasHistoryProvider: (() -> Boolean)? = null

    var parentController: SearchViewContract? = null
    var onSearchExpandListener: SearchExpandListener? = null
    var onCountryButtonClicked: (() -> Unit)? = null

    init {
        // Inflating with attachToRoot true makes the layout's children children of this view, so
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_resizable_search_view, this, true)

        closeableEditText = findViewById(R.id.search_view)
        countryImageButton = findViewById(R.id.country_button)
        ripplePulseLayout = findViewById(R.id.layout_ripplepulse)
        progressBar = findViewById(R.id.url_progress_bar)
        fullContent = findViewById(R.id.full_content)
        emptyHomeLayout = findViewById(R.id.layout_home_empty)
        emptyHomeImageView = findViewById(R.id.empty_home_image)

        // Both listeners sit on the inner editText, so onFocusChange and onTouch below react to
        // that field.
        closeableEditText.editText.onFocusChangeListener = this
        closeableEditText.editText.setOnTouchListener(this)
    }

    fun checkProxyAndUpdateLeftButton() {
        if (searchViewState != SearchViewState.COLLAPSED) {
            // A null provider ends the method before the color filter is cleared, so the current
            // button stays as it is.
            val proxyImage = countryImageProvider?.invoke() ?: return
            // Removes any dark-mode tint so a flag shows in its own colors; the address branch
            // puts the tint back when isDark is set.
            countryImageButton.clearColorFilter()

            // Example: a positive drawable id shows that flag and starts the ripple, while -1
            // shows the address icon.
            if (proxyImage > -1) {
                setLeftButtonWithFlag(proxyImage)
            } else {
                setLeftButtonAsHome()
            }
        }
    }

    fun expand() {
        if (searchViewState == SearchViewState.COLLAPSED) {
            expandAnimation()
        }
    }

    fun collapse(withTopMargin: Boolean) {
        val checker = homePageChecker ?: return
        // For example, on a page where the checker returns false, the bar stays expanded.
        if (searchViewState == SearchViewState.COLLAPSED || !checker()) return

        collapseAnimation(withTopMargin)
    }

    fun fullScreen() {
        if (searchViewState != SearchViewState.FULL_SCREEN) {
            fullScreenAnimation()
        }
    }

    private fun collapseAnimation(withTopMargin: Boolean) {
        // Typed text blocks the collapse entirely: neither the state nor the layout changes.
        if (closeableEditText.editText.text.isNotEmpty()) return

        searchViewState = SearchViewState.COLLAPSED
        emptyHomeLayout.visibility = View.GONE

        (fullContent.layoutParams as LayoutParams).apply {
            // Collapsed form uses 32dp side margins and a 64dp height, against 8dp margins and
            // 56dp when expanded; the 24dp top margin applies only when requested.
            marginStart = DensityUtils.dp(32f)
            marginEnd = DensityUtils.dp(32f)
            topMargin = DensityUtils.dp(if (withTopMargin) 24f else 0f)
        }.also {
            fullContent.layoutParams = it
        }

        val height = DensityUtils.dp(64f)
        // Assigning the params back to layoutParams makes the view request a new layout; changing
        // the height field alone would not.
        val params = layoutParams
        params.height = height
        layoutParams = params

        onSearchExpandListener?.let { (it as MainActivity).tabLayout.show() }
        // Always false here, because the state was just set to COLLAPSED.
        closeableEditText.updateButtonsVisibility(searchViewState != SearchViewState.COLLAPSED)
        setLeftButtonAsSearch()
    }

    private fun expandAnimation() {
        searchViewState = SearchViewState.EXPANDED
        emptyHomeLayout.visibility = View.GONE

        (fullContent.layoutParams as LayoutParams).apply {
            marginStart = DensityUtils.dp(8f)
            marginEnd = DensityUtils.dp(8f)
            topMargin = DensityUtils.dp(8f)
        }.also {
            fullContent.layoutParams = it
        }

        val height = DensityUtils.dp(56f)
        val params = layoutParams
        params.height = height
        layoutParams = params

        onSearchExpandListener?.let { (it as MainActivity).tabLayout.hide() }
        // Always true here, because the state was just set to EXPANDED.
        closeableEditText.updateButtonsVisibility(searchViewState != SearchViewState.COLLAPSED)
        // Must run after the state change, since checkProxyAndUpdateLeftButton ignores the
        // COLLAPSED state.
        checkProxyAndUpdateLeftButton()
    }

    private fun fullScreenAnimation() {
        // collapse(false) only takes effect on the home page with an empty field and a state that
        // is not collapsed; otherwise margins and state stay as they were, and only the visibility
        // and 246dp height below apply.
        collapse(false)
        emptyHomeLayout.visibility = View.VISIBLE

        val height = DensityUtils.dp(246f)
        val params = layoutParams
        params.height = height
        layoutParams = params
    }

    private fun setLeftButtonWithFlag(flag: Int) {
        countryImageButton.setImageDrawable(AppCompatResources.getDrawable(context, flag))
        countryImageButton.background = ThemeUtils.getAttrColorDrawable(context, R.attr.searchViewFlagBackground)
        // Only the flag form routes clicks to onCountryButtonClicked; the search and address forms
        // install empty listeners, so tapping them does nothing.
        countryImageButton.setOnClickListener { onCountryButtonClicked?.invoke() }
        startRippleAnimation()
    }

    private fun setLeftButtonAsSearch() {
        val context = context ?: return
        stopRippleAnimation()
        countryImageButton.setImageResource(R.drawable.search_view_indicator)
        countryImageButton.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        if (isDark) countryImageButton.setColorFilter(ContextCompat.getColor(context, R.color.white_25_opacity), PorterDuff.Mode.SRC_IN)
        countryImageButton.setOnClickListener { }
    }

    private fun setLeftButtonAsHome() {
        val context = context ?: return
        stopRippleAnimation()
        countryImageButton.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        countryImageButton.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_address))
        if (isDark) countryImageButton.setColorFilter(ContextCompat.getColor(context, R.color.white_25_opacity), PorterDuff.Mode.SRC_IN)
        countryImageButton.setOnClickListener { }
    }

    private fun startRippleAnimation() {
        ripplePulseLayout.b()
    }

    private fun stopRippleAnimation() {
        ripplePulseLayout.c()
    }

    /**
     * Reports the wrapped edit text's focus rather than this layout's.
     */
    override fun hasFocus(): Boolean {
        return closeableEditText.hasFocus()
    }

    /**
     * This is one-way: later left-button changes read isDark, and the empty-home image turns white
     * at once.
     */
    fun setAsDark() {
        isDark = true
        closeableEditText.isDarkMode = true
        emptyHomeImageView.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN))
    }

    fun setProgress(value: Int) {
        progressBar.progress = value
    }

    fun setAsLoading(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        closeableEditText.setAsLoading(isLoading)
    }

    fun progress(): Int {
        return progressBar.progress
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // The keyboard is hidden only on focus loss.
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(closeableEditText.windowToken, 0)
        }
        // The order matters: updateText rewrites the field before updateState tests whether it is
        // empty, so that test sees the text just written.
        closeableEditText.closeableEditTextListener?.onFocusChanged(hasFocus)
        updateRightButtons(hasFocus)
        updateText(hasFocus)
        updateState(hasFocus)
    }

    private fun updateState(hasFocus: Boolean) {
        if (hasFocus) {
            parentController?.expandInnerSearchView()
        } else {
            // Collapsing the parent needs the checker to return true and the field to be empty; a
            // null checker counts as not home.
            if (homePageChecker?.invoke() != true || closeableEditText.editText.text.isNotEmpty()) return

            parentController?.collapseInnerSearchView(hasHistoryProvider?.invoke() ?: return)
        }
    }

    private fun updateText(hasFocus: Boolean) {
        val urlProvider = currentUrlProvider ?: return
        // The edit text's own watcher is detached while the text is replaced programmatically,
        // then reattached at the end.
        closeableEditText.editText.removeTextChangedListener(closeableEditText)

        if (hasFocus) {
            // On focus gain the proxied form is swapped back to the plain URL: if the field shows
            // urlWithProxy(u) and that differs from u, it becomes u, and any other text is kept.
            if (closeableEditText.editText.text.toString() != urlProvider() && closeableEditText.editText.text.toString() == UrlUtils.urlWithProxy(urlProvider())) {
                closeableEditText.editText.setText(urlProvider())
            }
        } else {
            // On focus loss the field always shows the proxied form of the current URL.
            closeableEditText.editText.setText(UrlUtils.urlWithProxy(urlProvider()))
        }

        closeableEditText.editText.selectAll()
        closeableEditText.editText.addTextChangedListener(closeableEditText)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Only the finger-up action asks the parent to expand; returning false lets the EditText
        // still handle the touch.
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            parentController?.expandInnerSearchView()
        }
        return false
    }

    private fun updateRightButtons(hasFocus: Boolean) {
        // A null checker skips the update; otherwise its result is passed as the second argument.
        val homePageNotChecked = homePageChecker?.invoke() ?: return
        closeableEditText.updateRightButtons(hasFocus, homePageNotChecked)
    }

    /**
     * The values are only compared for equality here, so EXPANDED being 0 and COLLAPSED 1 carries
     * no ordering meaning.
     */
    @IntDef(
        SearchViewState.COLLAPSED,
        SearchViewState.EXPANDED,
        SearchViewState.FULL_SCREEN)
    /**
     * With source retention the annotation only guides lint checks and is gone at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SearchViewState {
        companion object {
            const val COLLAPSED = 1
            const val EXPANDED = 0
            const val FULL_SCREEN = 2
        }
    }
}
