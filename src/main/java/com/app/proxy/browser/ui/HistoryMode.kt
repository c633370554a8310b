package com.app.proxy.browser.ui

/**
 * How a history list loads: DEFAULT, its usual way.
 */
enum class HistoryMode {
    DEFAULT
}
