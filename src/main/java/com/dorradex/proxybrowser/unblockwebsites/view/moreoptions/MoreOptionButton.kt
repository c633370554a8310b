/*
 * Builds an option row by inflating an icon-and-title layout into itself, then applies optional
 * XML attributes for the title text, title color, icon image and icon background. The icon is
 * tinted with the theme's text color at construction, and disabling the row dims both the icon and
 * the title to 0.15 alpha.
 */
package com.dorradex.proxybrowser.unblockwebsites.view.moreoptions

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.dorradex.proxybrowser.unblockwebsites.R
import core.mobile.browser.ui.utils.ThemeUtils
import core.mobile.browser.ui.Styleables

class MoreOptionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
  : RelativeLayout(context, attrs, defStyleAttr) {

  /**
   * These children come from the inflated layout, so they can only be looked up after the inflate
   * call in init.
   */
  private val titleView : TextView
  private val imageView : AppCompatImageView
  private val iconBackgroundView : View

  init {
    LayoutInflater.from(context).inflate(R.layout.more_option_button, this, true)
    titleView = findViewById(R.id.more_option_title)
    imageView = findViewById(R.id.more_option_image)
    // SRC_IN keeps the icon's shape but replaces its colors with the theme text color, and the
    // filter also applies to any image set later.
    imageView.setColorFilter(ThemeUtils.getColor(context, android.R.attr.textColor), PorterDuff.Mode.SRC_IN)
    iconBackgroundView = findViewById(R.id.icon_background)

    if (attrs != null) {
      val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.MoreOptionButton, 0, 0)

      // Styleable indices: 0 = icon background, 1 = image, 2 = title, 3 = title color
      titleView.text = typedArray.getString(2)

      // -1 is the fallback when no title color is given; setTextColor is skipped in that case and
      // when the color already matches.
      val titleColor = typedArray.getColor(3, -1)
      if (titleColor != -1 && titleView.currentTextColor != titleColor)
        titleView.setTextColor(titleColor)

      // A missing image attribute yields -1, which leaves the layout's own image in place; the
      // background below follows the same rule.
      val imageResId = typedArray.getResourceId(1, -1)
      if (imageResId > -1) {
        imageView.setImageResource(imageResId)
      }

      val backgroundResId = typedArray.getResourceId(0, -1)
      if (backgroundResId > -1) {
        iconBackgroundView.setBackgroundResource(backgroundResId)
      }

      // Returns the TypedArray to the framework, so it must not be read after this line.
      typedArray.recycle()
    }
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)

    // The title copies the icon's alpha, so both are 1 when enabled and 0.15 when disabled.
    imageView.alpha = if (enabled) 1f else 0.15f
    titleView.alpha = imageView.alpha
  }
}
