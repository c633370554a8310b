package com.app.proxy.browser.view.tab

/**
 * A value to hand to a tab once the main thread gets to it (DelayedActionRunner kinds 2 and 3).
 */
class BrowserSession(@JvmField val callback: Callback, @JvmField val value: Any?) {

    interface Callback {
        fun update(value: Any?)
    }
}
