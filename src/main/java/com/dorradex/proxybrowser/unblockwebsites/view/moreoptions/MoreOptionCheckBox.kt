/*
 * Builds a checkable option row from the same icon-and-title layout and the same styleable as the
 * plain option button. Construction tints the icon with the theme text color, then applies the
 * title, title color, image and background attributes, and a differing title color also turns the
 * icon blue. setChecked switches the icon and title between the blue accent color and the theme
 * colors. setEnabled also sets the icon's alpha, so whichever of the two runs last decides it.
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
import androidx.core.content.ContextCompat
import com.dorradex.proxybrowser.unblockwebsites.R
import core.mobile.browser.ui.utils.ThemeUtils
import core.mobile.browser.ui.Styleables

class MoreOptionCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
  : RelativeLayout(context, attrs, defStyleAttr) {

  private val titleView : TextView
  private val imageView : AppCompatImageView
  private val iconBackgroundView : View

  init {
    LayoutInflater.from(context).inflate(R.layout.more_option_button, this, true)
    titleView = findViewById(R.id.more_option_title)
    imageView = findViewById(R.id.more_option_image)
    imageView.setColorFilter(ThemeUtils.getColor(context, android.R.attr.textColor), PorterDuff.Mode.SRC_IN)
    iconBackgroundView = findViewById(R.id.icon_background)

    if (attrs != null) {
      // This reads the button's styleable, so the indices below match those used by the plain
      // option button.
      val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.MoreOptionButton, 0, 0)

      // Styleable indices: 0 = icon background, 1 = image, 2 = title, 3 = title color
      titleView.text = typedArray.getString(2)

      val titleColor = typedArray.getColor(3, -1)
      // An explicit title color that differs from the current one also tints the icon with the
      // blue accent color, not with the title color.
      if (titleColor != -1 && titleView.currentTextColor != titleColor) {
        imageView.setColorFilter(ContextCompat.getColor(context, R.color.blue_accent_color),
            PorterDuff.Mode.SRC_IN)
        titleView.setTextColor(titleColor)
      }

      val imageResId = typedArray.getResourceId(1, -1)
      if (imageResId > -1) {
        imageView.setImageResource(imageResId)
      }

      val backgroundResId = typedArray.getResourceId(0, -1)
      if (backgroundResId > -1) {
        iconBackgroundView.setBackgroundResource(backgroundResId)
      }

      typedArray.recycle()
    }
  }

  /**
   * When checked, the icon and title turn blue accent and the icon gets full alpha. When
   * unchecked, the icon uses the theme text color, the title uses light50TextColor and the icon
   * drops to 0.5 alpha. The title's alpha is left unchanged.
   */
  fun setChecked(isChecked : Boolean) {
    if (isChecked) {
      imageView.setColorFilter(ContextCompat.getColor(context, R.color.blue_accent_color), PorterDuff.Mode.SRC_IN)
      titleView.setTextColor(ContextCompat.getColor(context, R.color.blue_accent_color))
      imageView.alpha = 1.0f;
    } else {
      imageView.setColorFilter(ThemeUtils.getColor(context, android.R.attr.textColor), PorterDuff.Mode.SRC_IN)
      titleView.setTextColor(ThemeUtils.getColor(context, R.attr.light50TextColor))
      imageView.alpha = 0.5f
    }
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)

    // This replaces any icon alpha set by setChecked: for example, setChecked(false) followed by
    // setEnabled(true) leaves the icon at 1, not 0.5.
    imageView.alpha = if (enabled) 1f else 0.15f
    titleView.alpha = imageView.alpha
  }
}
