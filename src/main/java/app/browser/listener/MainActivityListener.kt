package app.browser.listener

/**
 * The main screen, as the home page sees it.
 */
interface MainActivityListener
