package com.app.proxy.browser.ui.history

import com.app.proxy.browser.ui.HistoryMode

/**
 * A history list that can load again.
 */
interface HistoryLoader {
    fun load(dark: Boolean, mode: HistoryMode)
}
