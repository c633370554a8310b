/*
 * A SwitchPreference that, on every bind, detaches any checked listener left on the row's switch,
 * lets the base class bind, then sets the switch from the preference's state and attaches a
 * CheckedChangeListener built on this preference.
 */
package com.dorradex.proxybrowser.unblockwebsites.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference

import browser.proxy.app.core.listener.CheckedChangeListener

class CustomPreferenceSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : SwitchPreference(context, attrs, defStyle) {

    var checkedChangeCallback: ((Boolean) -> Unit)? = null

    /**
     * Walks the view tree depth-first and clears the listener of the first CompoundButton at each
     * level; the return ends only the current call, so a parent's loop keeps scanning its later
     * children.
     */
    private fun clearCheckListeners(viewGroup: ViewGroup?) {
        if (viewGroup == null) return
        val childrenCount = viewGroup.childCount
        for (i in 0 until childrenCount) {
            val child = viewGroup.getChildAt(i)
            if (child is CompoundButton) {
                child.setOnCheckedChangeListener(null)
                return
            } else if (child is ViewGroup) {
                clearCheckListeners(child)
            }
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // Clearing first stops a listener from an earlier bind of a recycled row from firing while
        // the base class sets the checked state.
        clearCheckListeners(holder.itemView as ViewGroup)
        super.onBindViewHolder(holder)
        holder.itemView.findViewById<SwitchCompat>(android.R.id.switchInputMethod)?.apply {
            isChecked = this@CustomPreferenceSwitch.isChecked
            setOnCheckedChangeListener(CheckedChangeListener(this@CustomPreferenceSwitch))
        }
    }
}
