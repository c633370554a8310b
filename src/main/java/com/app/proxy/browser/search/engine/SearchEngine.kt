package com.app.proxy.browser.search.engine

/**
 * A search engine: its name and the URL that its query is appended to.
 */
interface SearchEngine {
    val title: String
    val queryUrl: String
}
