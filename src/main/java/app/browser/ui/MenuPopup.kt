package app.browser.ui

/**
 * The main menu: what its entries act on, and closing it.
 */
interface MenuPopup {
    fun getMenuContext(): Any

    fun dismiss()
}
