/*
 * Builds each location row in code, without a layout file: a horizontal LinearLayout holding a
 * flag, a country text that takes the spare width, and a status text. Binding reads from the fixed
 * locations list and picks the status string from the location's premium and lock state. The row
 * and the status each get their own click listener kind, 4 and 5.
 */
package app.proxy.browser.core.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.model.ProxyLocation

import unnamed.ItemClickListener

/**
 * The location rows: flag, country and whether it is free, locked or unlocked for some minutes.
 * A row's click hands its location to [onItemClick], its status's click to [onMenuClick].
 */
class ProxyLocationAdapter(
    private val context: Context,
    private val locations: List<ProxyLocation>,
    @JvmField val onItemClick: (ProxyLocation) -> Unit,
    @JvmField val onMenuClick: (ProxyLocation) -> Unit
) : RecyclerView.Adapter<ProxyLocationAdapter.ViewHolder>() {

    /**
     * Keeps the three child views so binding needs no lookups.
     */
    class ViewHolder(val row: LinearLayout, val flag: ImageView, val country: TextView, val status: TextView) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.gravity = Gravity.CENTER_VERTICAL
        /**
         * setPadding takes raw pixels here, not dp.
         */
        row.setPadding(32, 24, 32, 24)
        val flag = ImageView(context)
        val country = TextView(context)
        country.setPadding(24, 0, 24, 0)
        val status = TextView(context)
        row.addView(flag)
        /**
         * Zero width with weight 1 makes the country text fill the gap, which pushes the status to
         * the row's end.
         */
        row.addView(country, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(status)
        return ViewHolder(row, flag, country, status)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val location = locations[position]
        holder.flag.setImageResource(location.imageResource)
        holder.country.setText(location.countryResource)
        // A non-premium location reads as free whatever its lock state. A premium one reads as
        // locked, or shows getRemaining() divided by 60, so 180 is shown as 3.
        holder.status.text = when {
            !location.isPremium -> context.getString(R.string.location_free)
            location.isLocked() -> context.getString(R.string.location_locked)
            else -> context.getString(R.string.location_remaining, location.getRemaining() / 60)
        }
        holder.row.setOnClickListener(ItemClickListener(4, this, location))
        holder.status.setOnClickListener(ItemClickListener(5, this, location))
    }

    override fun getItemCount(): Int = locations.size
}
