/*
 * Provides a search bar that switches between a full, editable search field and a compact,
 * read-only strip showing the current address with a lock icon. It inflates a layout holding a
 * ResizableSearchView, gives that view a reference to itself as parentController, and forwards
 * most setters to the inner view or its closeableEditText. beCompact and beFull check isCompact,
 * so repeated calls do nothing. setUrl reads searchBoxModel, so initSearchBoxModel must run before
 * it. The contract's expand and collapse calls also move the whole view vertically, between the
 * top and the middle of the screen.
 */
package com.dorradex.proxybrowser.unblockwebsites.view.searchbar

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.dorradex.proxybrowser.unblockwebsites.R

import app.browser.utils.UrlUtils
import app.browser.core.common.utils.dpToPx
import app.browser.core.common.extensions.setViewHeight
import app.browser.core.common.search.SearchBoxModel
import app.browser.core.common.searchview.CloseableEditTextListener
import app.browser.listener.SearchExpandListener
import app.browser.core.common.searchview.SearchViewContract
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

class ScrollableSearchView : FrameLayout, SearchViewContract {

    /**
     * Pixel heights read once in init; setViewHeight applies compactHeight to the inner view when
     * compact and fullHeight when full.
     */
    private val compactHeight: Int
    private val fullHeight: Int
    private val resizableSearchView: ResizableSearchView
    private val compactContainer: LinearLayout
    private val compactLinkImageView: AppCompatImageView
    private val compactLinkTextView: TextView

    private lateinit var searchBoxModel: SearchBoxModel
    private var isCompact = false
    /**
     * Supplies the screen height in pixels for moveToCenter; while it is null, centring leaves y
     * unchanged.
     */
    var screenHeightProvider: (() -> Int)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defAttr: Int)
            : super(context, attrs, defAttr)

    /**
     * The compact strip and its tap-to-restore listener appear only when the address label has
     * text. With an empty label the inner view is still hidden, so the bar shows neither part.
     * Editing is disabled so the hidden field cannot take input.
     */
    private fun goCompact() {
        isCompact = true
        if (!TextUtils.isEmpty(compactLinkTextView.text)) {
            compactContainer.visibility = View.VISIBLE

            compactContainer.setOnClickListener {
                beFull()
            }

            resizableSearchView.expand()
        }

        setViewHeight(resizableSearchView, compactHeight)
        resizableSearchView.visibility = View.GONE
        resizableSearchView.closeableEditText.editText.isEnabled = false
    }

    /**
     * Reverses goCompact. Removing the strip's click listener stops a tap on the hidden strip from
     * calling beFull again.
     */
    private fun goFull() {
        isCompact = false
        resizableSearchView.collapse(true)
        compactContainer.setOnClickListener(null)
        setViewHeight(resizableSearchView, fullHeight)
        resizableSearchView.visibility = View.VISIBLE
        compactContainer.visibility = View.GONE
        resizableSearchView.closeableEditText.editText.isEnabled = true
    }

    private fun moveToCenter() {
        screenHeightProvider?.let {
            // Example: with a 2000 px screen and 246dp equal to 246 px, y becomes 1000 minus 123,
            // which is 877. The box's middle then lines up with the screen's middle.
            val searchBoxHeight = dpToPx(246f)
            this@ScrollableSearchView.y = it().toFloat()/2f - (searchBoxHeight / 2) // Move to center vertically
        }
    }

    private fun moveToTop() {
        // Writes y only when the view is not already at the top.
        if (this@ScrollableSearchView.y != 0f) {
            this@ScrollableSearchView.y = 0f
        }
    }

    init {
        compactHeight = context.resources.getDimensionPixelSize(R.dimen.compact_search_bar_height)
        val originalHeight = context.resources.getDimensionPixelSize(R.dimen.search_bar_height)
        // Adds 16dp to the base bar height. At a density where 16dp is 32 px, a 48 px base gives
        // 80 px.
        fullHeight = originalHeight + dpToPx(16f)

        LayoutInflater.from(context).inflate(
            R.layout.layout_scrollable_search_view,
            this,
            true
        )

        resizableSearchView = findViewById(R.id.resizable_search_view)
        compactContainer = findViewById(R.id.compact_layout)
        compactLinkImageView = findViewById(R.id.compact_link_image_view)
        compactLinkTextView = findViewById(R.id.compact_link_text_view)

        // Set after inflation and lookup, so the inner view holds this contract implementation
        // from the start.
        resizableSearchView.parentController = this
    }

    fun beCompact() {
        if (!isCompact) {
            goCompact()
        }
    }

    fun beFull() {
        if (isCompact) {
            goFull()
        }
    }

    override fun clearFocus() {
        super.clearFocus()
        resizableSearchView.closeableEditText.editText.clearFocus()
    }

    /**
     * Reports the inner search view's focus instead of the FrameLayout's own focus.
     */
    override fun hasFocus(): Boolean {
        return resizableSearchView.hasFocus()
    }

    fun initSearchBoxModel(userPreferences: UserPreferences) {
        // Must be called before setUrl. The field is lateinit, so reading it earlier throws
        // UninitializedPropertyAccessException.
        searchBoxModel = SearchBoxModel(userPreferences)
    }

    fun isSearchFocused() = resizableSearchView.closeableEditText.editText.isFocused
    /**
     * Any state other than COLLAPSED counts as expanded.
     */
    fun isExpanded(): Boolean = resizableSearchView.searchViewState != ResizableSearchView.SearchViewState.COLLAPSED
    fun progress() = resizableSearchView.progress()

    fun setUrl(url: String, trimmed: String?, updateOmnibox: Boolean) {
        val omniBoxUrl = resizableSearchView.closeableEditText.editText.text.toString()
        // Returns early when the edit field already shows this url. The compact label and lock
        // icon are then left as they were.
        if (omniBoxUrl == url) {
            return
        }

        val model = searchBoxModel
        var urlBarUrl = ""
        // Special urls keep urlBarUrl empty. This clears the compact label, and the check below
        // then removes the lock icon.
        if (!UrlUtils.isSpecialUrl(url)) {
            // 1: full url, 2: the given text, anything else: shortened url
            urlBarUrl = when (model.userPreferences.urlBoxContentChoice) {
                1 -> url
                // A null or empty trimmed value gives an empty label.
                2 -> if (trimmed.isNullOrEmpty()) "" else trimmed
                else -> UrlUtils.shortenUrl(url)
            }
        }

        // With updateOmnibox set, the edit field gets the full url while the compact label still
        // gets the text chosen by the preference.
        val editUrl = if (updateOmnibox) url else urlBarUrl

        resizableSearchView.closeableEditText.editText.setText(editUrl)

        compactLinkTextView.text = urlBarUrl

        if (TextUtils.isEmpty(compactLinkTextView.text)) {
            setAsNoSSL()
        }
    }

    fun setAsLoading(loading: Boolean) {
        resizableSearchView.setAsLoading(loading)
    }

    fun setCurrentUrlProvider(urlProvider: () -> String?) {
        // A null url from the provider reaches the inner view as an empty string.
        resizableSearchView.currentUrlProvider = { urlProvider() ?: "" }
    }

    fun clearInnerFocus() {
        resizableSearchView.closeableEditText.editText.clearFocus()
    }

    override fun expandInnerSearchView() {
        resizableSearchView.expand()
        moveToTop()
    }

    /**
     * Forced collapse sends the view back to the top. Otherwise the inner view goes full screen
     * and is centred vertically.
     */
    override fun collapseInnerSearchView(forced:Boolean) {
        if (forced) {
            moveToTop()
            resizableSearchView.collapse(forced)
        }else{
            resizableSearchView.fullScreen()
            moveToCenter()
        }
    }

    fun setAsValidSSL() {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.green_lock)
        compactLinkImageView.setImageDrawable(drawable)
    }

    fun setAsInValidSSL() {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.green_lock)
        // mutate() gives this drawable its own state, so the red SRC_IN tint does not change other
        // uses of the green lock resource.
        drawable?.mutate()?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.error_red), PorterDuff.Mode.SRC_IN)

        compactLinkImageView.setImageDrawable(drawable)
    }

    fun setAsNoSSL() {
        // Clears the icon; setUrl calls this whenever the compact label ends up empty.
        compactLinkImageView.setImageBitmap(null)
    }

    fun setCloseableEditListener(closeableEditTextListener: CloseableEditTextListener) {
        resizableSearchView.closeableEditText.closeableEditTextListener = closeableEditTextListener
    }

    fun setAsDark() {
        resizableSearchView.setAsDark()
    }

    fun setCountryImageProvider(countryImageProvider: () -> Int) {
        resizableSearchView.countryImageProvider = countryImageProvider
    }

    fun updateCountryFlag() {
        resizableSearchView.checkProxyAndUpdateLeftButton()
    }

    fun setSearchExpandListener(searchExpandListener: SearchExpandListener) {
        resizableSearchView.onSearchExpandListener = searchExpandListener
    }

    fun setOnCountryButtonClicked(onCountryButtonClicked: () -> Unit) {
        resizableSearchView.onCountryButtonClicked = onCountryButtonClicked
    }

    fun setBookmarkChecked(checked: Boolean) {
        resizableSearchView.closeableEditText.setBookmarkChecked(checked)
    }

    fun setBookmarkListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        resizableSearchView.closeableEditText.setBookmarkClickListener(onCheckedChangeListener)
    }

    fun setReloadClickListener(onClickListener: () -> Unit) {
        resizableSearchView.closeableEditText.onReloadClick = onClickListener
    }

    fun setHomePageChecker(homePageChecker: () -> Boolean) {
        resizableSearchView.homePageChecker = homePageChecker
    }

    fun setHistoryProvider(historyProvider: () -> Boolean) {
        resizableSearchView.hasHistoryProvider = historyProvider
    }

    fun setOnCloseSearch(onCloseSearch: () -> String?) {
        // A null result from onCloseSearch is passed on as an empty string.
        resizableSearchView.closeableEditText.onCloseSearch = { onCloseSearch() ?: "" }
    }

    fun setCancelClickListener(onClickListener: () -> Unit) {
        resizableSearchView.closeableEditText.onCancelClick = onClickListener
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the edit field's window token; the flags value 0 requests no special hide
        // behaviour.
        imm.hideSoftInputFromWindow(resizableSearchView.closeableEditText.editText.windowToken, 0)
    }

    fun setLoadingStateProvider(loadingStateProvider: () -> Boolean) {
        // Only the provider is stored here; the edit text calls it whenever it needs the loading
        // state.
        resizableSearchView.closeableEditText.isCurrentlyLoading = loadingStateProvider
    }

    fun setProgress(progress: Int) {
        resizableSearchView.setProgress(progress)
    }
}
