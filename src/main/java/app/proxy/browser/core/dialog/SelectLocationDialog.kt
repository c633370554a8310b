package app.proxy.browser.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.proxy.browser.core.adapter.ProxyLocationAdapter

import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.R

/**
 * The proxy locations with their flags: choosing an unlocked one applies it; a locked one stays
 * unapplied.
 */
class SelectLocationDialog : BaseDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val proxyUtils = BrowserApp.appComponent.proxyUtilsProvider.get()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = ProxyLocationAdapter(context, proxyUtils.locations, { location ->
            if (proxyUtils.chooseLocation(context, location)) {
                dismiss()
            } else {
                Toast.makeText(context, R.string.location_locked, Toast.LENGTH_SHORT).show()
            }
        }, { })
        return AlertDialog.Builder(context)
            .setTitle(R.string.select_location)
            .setView(list)
            .create()
    }
}
