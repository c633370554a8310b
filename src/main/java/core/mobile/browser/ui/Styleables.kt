package core.mobile.browser.ui

import com.dorradex.proxybrowser.unblockwebsites.R

object Styleables {
    /**
     * The MoreOptionButton attributes: 0 icon background, 1 image, 2 title, 3 title color.
     */
    @JvmField
    val MoreOptionButton: IntArray = R.styleable.MoreOptionButton
}
