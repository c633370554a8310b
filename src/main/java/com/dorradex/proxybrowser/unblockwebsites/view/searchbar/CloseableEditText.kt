/*
 * A search and address bar that inflates a text field, a bookmark checkbox and one right-hand
 * button whose icon and click action switch between reload, cancel-loading and close. The view
 * watches its own text field: beforeTextChanged records the previous text, and afterTextChanged
 * compares it with the new text to drive the home fragment into search-suggestion mode and to
 * start suggestion, bookmark and history lookups. Pressing search, done or Enter submits the text
 * or restores the current tab's URL. The listener must be a HomeSearchEditListener, because both
 * callbacks cast it. The lateinit callbacks must be assigned before the button that uses them is
 * clicked.
 */
package com.dorradex.proxybrowser.unblockwebsites.view.searchbar

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import com.dorradex.proxybrowser.unblockwebsites.view.SuggestionResultsList

import app.browser.home.HomeFragment
import app.proxy.browser.core.fragment.HomeSearchEditListener

import core.mobile.browser.ui.utils.ThemeUtils
import app.browser.utils.UrlUtils
import app.browser.database.history.VisitRepository
import app.browser.core.common.searchview.CloseableEditTextListener
import app.proxy.browser.core.search.SuggestionProviderFactory
import app.proxy.browser.core.search.provider.DefaultSuggestionProvider
import app.proxy.browser.core.search.provider.SecondarySuggestionProvider
import app.proxy.browser.core.search.provider.TertiarySuggestionProvider
import app.proxy.browser.core.search.provider.EmptySuggestionProvider

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale

    /**
     * The layout is its own TextWatcher and editor-action listener, so every edit and IME action
     * in editText comes back to the overrides below.
     */
    class CloseableEditText @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyle: Int = 0
    )
        : RelativeLayout(context, attrs, defStyle), TextWatcher, TextView.OnEditorActionListener {
        /**
         * The bookmark toggle is hidden while a page is loading and while search is being closed;
         * its checked-change listener is managed through setBookmarkChecked and
         * setBookmarkClickListener.
         */
        private val bookmarksImageButton: AppCompatCheckBox
        /**
         * One button serves three roles, and the setButtonAs* methods replace both its image and
         * its click listener, so whichever was called last decides what a click does.
         */
        private val reloadImageButton: AppCompatImageButton
        lateinit var editText: EditText

        /**
         * Read only by setButtonAsReload, where true gives the reload icon a white tint.
         */
        var isDarkMode: Boolean = false

        /**
         * Cast to HomeSearchEditListener in afterTextChanged and onEditorAction, so any other
         * implementation throws ClassCastException there.
         */
        var closeableEditTextListener: CloseableEditTextListener? = null

        /**
         * Consulted only by updateRightButtons; while it is null, that method leaves the right
         * button as it was.
         */
        var isCurrentlyLoading: (() -> Boolean)? = null
        /**
         * Supplies the text put back into the field when the close button is clicked.
         */
        lateinit var onCloseSearch: () -> String
        lateinit var onReloadClick: () -> Unit
        lateinit var onCancelClick: () -> Unit
        private lateinit var onCloseClick: () -> Unit

        /**
         * Kept so setBookmarkChecked can reattach the same listener after a programmatic change.
         */
        private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

        /**
         * Snapshot taken in beforeTextChanged; a null or empty sequence is stored as "", so the
         * reload check in afterTextChanged skips it.
         */
        private var oldText: String = ""

        init {
            // attachToRoot is true, so the inflated children become children of this layout and
            // the findViewById calls below can find them.
            LayoutInflater.from(context).inflate(R.layout.layout_closeable_edit_text, this, true)
            bookmarksImageButton = findViewById(R.id.bookmark_button)
            reloadImageButton = findViewById(R.id.reload_button)
            editText = findViewById(R.id.edit_text)
            editText.addTextChangedListener(this)
            editText.setOnEditorActionListener(this)
            // The lambda reads onCloseSearch only when clicked, so that property may be assigned
            // after construction.
            onCloseClick = {
                editText.clearFocus()
                editText.setText(onCloseSearch())
            }
        }

        private fun setButtonAsCancelLoading() {
            context?.let {
                // Cancel mode reuses the close icon; only the click action (onCancelClick) tells
                // it apart from close mode.
                reloadImageButton.setImageDrawable(ThemeUtils.getThemedDrawable(it, R.attr.searchViewCloseImage))
                reloadImageButton.setOnClickListener { onCancelClick() }
            }
        }

        private fun setButtonAsClose() {
            context?.let {
                reloadImageButton.setImageDrawable(ThemeUtils.getThemedDrawable(it, R.attr.searchViewCloseImage))
                reloadImageButton.setOnClickListener { onCloseClick() }
            }
        }

        private fun setButtonAsReload() {
            context?.let {
                // mutate() gives this button its own drawable state, so tinting it does not change
                // other users of the same resource.
                var reload = ContextCompat.getDrawable(it, R.drawable.ic_action_reload)?.mutate()
                if (reload != null) {
                    if (isDarkMode) {
                        val wrapped = DrawableCompat.wrap(reload)
                        reload.setTint(Color.WHITE)
                        reload = wrapped
                    }
                    reloadImageButton.setImageDrawable(reload)
                }
                // The click action is set even when the drawable could not be loaded.
                reloadImageButton.setOnClickListener { v: View? -> onReloadClick() }
            }
        }

        /**
         * Runs after every edit. It ignores edits that leave the text unchanged or only swap a URL
         * with its stripped form, then shows suggestions for non-empty text or resets the mode for
         * empty text.
         */
        override fun afterTextChanged(editable: Editable?) {
            if (editable != null) {
                val newText = editable.toString()
                if (oldText != newText) {
                    val oldText = this.oldText
                    var isReloaded = false
                    // A change counts as a reload when stripping one side gives exactly the other.
                    // For example, if stripUrl(A) returns B and the text changes from A to B (or
                    // from B to A), no mode change or lookup happens.
                    if (!TextUtils.isEmpty(oldText) && !TextUtils.isEmpty(newText)) {
                        val strippedOld = UrlUtils.stripUrl(oldText)
                        val strippedNew = UrlUtils.stripUrl(newText)
                        if (!TextUtils.isEmpty(strippedOld) && strippedOld!! == newText) {
                            isReloaded = true
                        } else if (!TextUtils.isEmpty(strippedNew) && strippedNew!! == oldText) {
                            isReloaded = true
                        }
                    }
                    if (!isReloaded) {
                        closeableEditTextListener?.let {
                            val listener = it as HomeSearchEditListener
                            // For non-empty text, a focused search view shows suggestions; an
                            // unfocused one only calls enterSearchMode.
                            if (!TextUtils.isEmpty(newText)) {
                                if (listener.homeFragment.scrollableSearchView.isSearchFocused()) {
                                    val homeFragment = listener.homeFragment
                                    // mode 3 shows the search suggestions
                                    if (homeFragment.mode != 3) {
                                        // The layout switch runs only when entering mode 3, so
                                        // later keystrokes in that mode only refresh the results.
                                        homeFragment.mode = 3
                                        homeFragment.scrollableSearchView.beFull()
                                        homeFragment.scrollableSearchView.expandInnerSearchView()
                                        homeFragment.homeContainer?.visibility = View.INVISIBLE
                                        homeFragment.suggestionResultsList.visibility = View.VISIBLE
                                        (homeFragment.mainActivityListener as MainActivity).setSearching(true)
                                    }
                                    // Old results are cleared before each new query, so entries
                                    // for the previous text do not linger while new ones load.
                                    listener.homeFragment.suggestionResultsList.let { results ->
                                        results.clearSuggestions()
                                        val controller = results.disposables
                                        // recreate the provider when the chosen suggestion source changed
                                        controller.suggestionProvider =
                                            if (controller.suggestionProvider.providerIndex
                                                == controller.userPreferences.suggestionChoice) {
                                                controller.suggestionProvider
                                            } else {
                                                val application = controller.application
                                                val httpClient = controller.httpClient
                                                val cacheControl = controller.cacheControl
                                                // Choice 0 gives no suggestions, 1 to 3 pick the
                                                // matching provider, and any other value falls back
                                                // to DefaultSuggestionProvider; for example, choice
                                                // 2 builds a SecondarySuggestionProvider.
                                                when (SuggestionProviderFactory.userPreferences.suggestionChoice) {
                                                    0 -> EmptySuggestionProvider()
                                                    1 -> DefaultSuggestionProvider(httpClient, cacheControl, application)
                                                    2 -> SecondarySuggestionProvider(httpClient, cacheControl, application)
                                                    3 -> TertiarySuggestionProvider(httpClient, cacheControl, application)
                                                    else -> DefaultSuggestionProvider(httpClient, cacheControl, application)
                                                }
                                            }
                                        if (TextUtils.isEmpty(newText)) {
                                            (controller.callback as SuggestionResultsList?)?.clearSuggestions()
                                        } else {
                                            // The query is lowercased with the default locale and
                                            // then trimmed, so "  Kotlin " becomes "kotlin".
                                            val query = newText.lowercase(Locale.getDefault()).trim()
                                            val suggestionsDisposable = controller.suggestionsDisposable
                                            // A new network request starts only when none is
                                            // pending. While one is in flight, further keystrokes
                                            // start no request, and the results shown come from
                                            // the query that started it.
                                            if (suggestionsDisposable == null || suggestionsDisposable.isDisposed) {
                                                // The lookup runs on the network scheduler, and
                                                // addSuggestions receives the results on the main
                                                // thread, where the view can be updated.
                                                controller.suggestionsDisposable = controller.suggestionProvider
                                                    .getSuggestions(query)
                                                    .subscribeOn(controller.networkScheduler)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe { suggestions -> controller.addSuggestions(suggestions) }
                                            }
                                            val bookmarksDisposable = controller.bookmarksDisposable
                                            if (bookmarksDisposable == null || bookmarksDisposable.isDisposed) {
                                                // The bookmark search runs on the database scheduler
                                                // and follows the same one-request-at-a-time rule.
                                                controller.bookmarksDisposable = Single
                                                    .fromCallable { controller.findBookmarks(query) }
                                                    .subscribeOn(controller.databaseScheduler)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe { bookmarks -> controller.addBookmarks(bookmarks) }
                                            }
                                            val historyDisposable = controller.historyDisposable
                                            if (historyDisposable == null || historyDisposable.isDisposed) {
                                                val application = controller.application
                                                // The lock is held only while the Single is built;
                                                // findVisits itself runs later, on subscription, on
                                                // the database scheduler.
                                                val visits = synchronized(VisitRepository) {
                                                    Single.fromCallable { VisitRepository.findVisits(application, query) }
                                                }
                                                controller.historyDisposable = visits
                                                    .subscribeOn(controller.databaseScheduler)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe { history -> controller.addHistory(history) }
                                            }
                                        }
                                    }
                                } else {
                                    listener.homeFragment.enterSearchMode()
                                }
                            } else {
                                // For empty text, the current tab decides: on a home URL, home
                                // mode is entered only if search is unfocused; on any other URL,
                                // search mode is entered. Suggestions are cleared in both cases,
                                // and nothing happens when there is no current tab.
                                val model = listener.homeFragment.tabModel.currentTab
                                if (model != null) {
                                    if (UrlUtils.isHomeUrl(model.url)) {
                                        if (!listener.homeFragment.scrollableSearchView.isSearchFocused()) {
                                            listener.homeFragment.enterHomeMode(false, false, true)
                                        }
                                    } else {
                                        listener.homeFragment.enterSearchMode()
                                    }
                                    listener.homeFragment.suggestionResultsList.clearSuggestions()
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Called before afterTextChanged for the same edit, so the pair sees the text before and
         * after each change.
         */
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            oldText = if (sequence != null && !TextUtils.isEmpty(sequence)) {
                sequence.toString()
            } else {
                ""
            }
        }

        /**
         * The layout reports focus only when its inner text field has it.
         */
        override fun hasFocus(): Boolean {
            return editText.hasFocus()
        }

        /**
         * Acts on IME search, IME done, or an Enter key-down; any other action returns false so it
         * is handled elsewhere.
         */
        override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || event != null && event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                closeableEditTextListener?.let {
                    val listener = it as HomeSearchEditListener
                    val urlString = editText.text.toString()
                    // Non-empty text is submitted as is. Empty text puts back the current tab's
                    // URL and title, with loading set from progress < 100; for example, progress
                    // 40 passes true.
                    if (!TextUtils.isEmpty(urlString)) {
                        listener.homeFragment.submitSearch(urlString)
                    } else {
                        val model = listener.homeFragment.tabModel.currentTab
                        if (model != null) {
                            listener.homeFragment.setSearchUrl(model.url, model.title,
                                model.progress < 100)
                        }
                    }
                }
                // Focus is cleared after either path, and returning true consumes the action.
                editText.clearFocus()
                return true
            }
            return false
        }

        /**
         * Not used; all work happens in beforeTextChanged and afterTextChanged.
         */
        override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Does nothing while the field has focus, so a loading update cannot replace text the user
         * is typing.
         */
        fun setAsLoading(isLoading: Boolean) {
            if (!editText.hasFocus()) {
                if (isLoading) {
                    bookmarksImageButton.visibility = View.GONE
                    setButtonAsCancelLoading()
                } else {
                    if (editText.text.isNotEmpty()) {
                        bookmarksImageButton.visibility = View.VISIBLE
                        val strippedUrl = UrlUtils.stripUrl(editText.text.toString())
                        if (!TextUtils.isEmpty(strippedUrl)) {
                            // The watcher is removed while the stripped URL is set, so this
                            // programmatic change does not run afterTextChanged or start a lookup.
                            editText.removeTextChangedListener(this)
                            editText.setText(strippedUrl)
                            editText.addTextChangedListener(this)
                        }
                    } else {
                        // With no text there is nothing to bookmark, so the toggle is removed from
                        // the layout.
                        bookmarksImageButton.visibility = View.GONE
                    }
                    setButtonAsReload()
                }
            }
        }

        /**
         * The listener is detached while setting the state, so a programmatic check does not fire
         * the user's callback.
         */
        fun setBookmarkChecked(checked: Boolean) {
            bookmarksImageButton.setOnCheckedChangeListener(null)
            bookmarksImageButton.isChecked = checked
            bookmarksImageButton.setOnCheckedChangeListener(onCheckedChangeListener)
        }

        /**
         * The listener is stored as well as attached, so setBookmarkChecked can restore it later.
         */
        fun setBookmarkClickListener(
                onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
            this.onCheckedChangeListener = onCheckedChangeListener
            bookmarksImageButton.setOnCheckedChangeListener(onCheckedChangeListener)
        }

        /**
         * GONE removes both buttons from layout, so the space they took is freed.
         */
        fun updateButtonsVisibility(visible: Boolean) {
            if (visible) {
                bookmarksImageButton.visibility = View.VISIBLE
                reloadImageButton.visibility = View.VISIBLE
            } else {
                bookmarksImageButton.visibility = View.GONE
                reloadImageButton.visibility = View.GONE
            }
        }

        /**
         * closeSearch shows the close button and hides the bookmark. Otherwise INVISIBLE hides the
         * bookmark but keeps its space, and isCurrentlyLoading picks cancel or reload.
         */
        fun updateRightButtons(closeSearch: Boolean, invisibleBookmark: Boolean) {
            if (closeSearch) {
                bookmarksImageButton.visibility = View.GONE
                setButtonAsClose()
            } else {
                bookmarksImageButton.visibility = if (invisibleBookmark) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                isCurrentlyLoading?.let {
                    if (it()) {
                        setButtonAsCancelLoading()
                    } else {
                        setButtonAsReload()
                    }
                }
            }
        }
    }
