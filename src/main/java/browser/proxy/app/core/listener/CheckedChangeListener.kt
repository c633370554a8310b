package browser.proxy.app.core.listener

import android.widget.CompoundButton

import com.dorradex.proxybrowser.unblockwebsites.view.CustomPreferenceSwitch

/**
 * Hands a switch's change to its preference: the stored value and the preference's callback.
 */
class CheckedChangeListener(private val preference: CustomPreferenceSwitch) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        preference.isChecked = isChecked
        preference.checkedChangeCallback?.invoke(isChecked)
    }
}
