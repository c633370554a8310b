package app.browser.listener

/**
 * The screen whose tab bar follows the search bar as it expands and collapses.
 */
interface SearchExpandListener
