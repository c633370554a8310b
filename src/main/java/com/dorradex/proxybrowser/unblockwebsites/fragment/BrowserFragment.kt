/*
 * Keeps the current tab's WebView attached to the fragment's frame. Setting tabModel moves the
 * listener from the old model to the new one and redraws at once, and each model notification
 * redraws again. Clearing the model in onDestroyView unsubscribes before the frame is dropped.
 */
package com.dorradex.proxybrowser.unblockwebsites.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import app.browser.tabs.TabModel

/**
 * Shows the current tab's WebView in [contentFrame], and follows the tab model's current tab.
 */
class BrowserFragment : Fragment() {

    var contentFrame: FrameLayout? = null
        private set

    /**
     * One stored instance, so remove finds the lambda that add registered.
     */
    private val showCurrentTab: () -> Unit = { showCurrentTab() }

    var tabModel: TabModel? = null
        set(model) {
            field?.listeners?.remove(showCurrentTab)
            field = model
            model?.listeners?.add(showCurrentTab)
            showCurrentTab()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).also { contentFrame = it }
    }

    override fun onDestroyView() {
        tabModel = null
        contentFrame = null
        super.onDestroyView()
    }

    private fun showCurrentTab() {
        val frame = contentFrame ?: return
        val webView = tabModel?.currentTab()?.webView
        if (webView != null && webView.parent === frame) return
        frame.removeAllViews()
        if (webView != null) {
            (webView.parent as? ViewGroup)?.removeView(webView)
            frame.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }
}
