package app.browser.client.core.controller

/**
 * Submits the home page's searches through [delegate].
 */
class ActionController(@JvmField val delegate: Delegate) {

    interface Delegate {
        /** Searches for the text, or loads it when it is an address. */
        fun submit(text: String, fromUser: Boolean)
    }
}
