package com.dorradex.proxybrowser.unblockwebsites.view.webview

import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog

import app.browser.controller.BrowserHomeListener
import app.proxy.browser.core.web.tab.BrowserTab

import com.dorradex.proxybrowser.unblockwebsites.R

import unnamed.ChoiceDialogListener
import unnamed.DialogActionListener
import unnamed.NoOpClickListener2

/**
 * A tab's chrome client: the page's progress and title go to the home page; a page's location
 * request, file chooser, fullscreen video and new window are answered.
 */
class LightningChromeClient(private val tab: BrowserTab, private val listener: BrowserHomeListener) : WebChromeClient() {

    /** A page's location request: its origin and the callback that takes the answer. */
    class PermissionPrompt(@JvmField val callback: GeolocationPermissions.Callback, @JvmField val origin: String)

    private fun isCurrent() = listener.tabModel().currentTab() === tab

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        tab.progress = newProgress
        if (isCurrent()) listener.updateLoadingProgress(tab.url(), newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        tab.title = title ?: ""
        if (isCurrent()) listener.setSearchUrl(tab.url(), tab.title(), tab.progress() < 100)
    }

    /** Allow or Deny answers the page, and the answer is remembered. */
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        val prompt = PermissionPrompt(callback, origin)
        AlertDialog.Builder(tab.webView!!.context)
            .setTitle(R.string.location)
            .setMessage(tab.webView!!.context.getString(R.string.location_prompt, origin))
            .setCancelable(false)
            .setPositiveButton(R.string.action_allow, ChoiceDialogListener(0, prompt, true))
            .setNegativeButton(R.string.action_deny, ChoiceDialogListener(1, prompt, true))
            .show()
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, params: FileChooserParams?): Boolean {
        listener.openFileChooser(filePathCallback)
        return true
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) = listener.showCustomView(view, callback)

    override fun onHideCustomView() = listener.hideCustomView()

    /** A page opening a window: Open gives it a new tab's WebView and sends the message; Cancel drops it. */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        AlertDialog.Builder(view.context)
            .setMessage(R.string.new_window_prompt)
            .setPositiveButton(R.string.action_open) { dialog, which ->
                (resultMsg.obj as WebView.WebViewTransport).webView = listener.openWindowTab()
                DialogActionListener(2, null, resultMsg, null).onClick(dialog, which)
            }
            .setNegativeButton(android.R.string.cancel, NoOpClickListener2.NO_OP_4)
            .show()
        return true
    }
}
