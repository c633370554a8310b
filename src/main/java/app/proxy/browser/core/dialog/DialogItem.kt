package app.proxy.browser.core.dialog

/**
 * An entry of a list dialog: its title, whether it is offered, and what choosing it does.
 */
class DialogItem(
    val title: Int,
    val isConditionMet: Boolean = true,
    @JvmField val onClick: () -> Unit
)
