/*
 * AlertDialog.show builds an appcompat dialog from an AlertBuilder filled in beforehand. The
 * dialog always gets the builder's title. When showStars is set it also gets a five-star RatingBar
 * at the builder's rating. A Rate button opens storeLink with a VIEW intent, and a Later button
 * only closes the dialog. Every field is read when show() runs, except storeLink, which is read
 * only when Rate is tapped.
 */
package app.alert

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import android.widget.RatingBar

import com.dorradex.proxybrowser.unblockwebsites.R

/**
 * What the rating dialog shows: its title, the stars (and their rating) and the store link that
 * its Rate button opens.
 */
class AlertBuilder(@JvmField val context: Context) {
    /**
     * Used only when showStars is true. The RatingBar shows it as given.
     */
    @JvmField var rating = 0f
    @JvmField var type = 0
    @JvmField var title: String? = null
    /**
     * Parsed only when Rate is tapped, so a value set after show() is still the one opened.
     */
    @JvmField var storeLink: String? = null
    @JvmField var showStars = false
}

/**
 * The rating dialog of [builder].
 */
class AlertDialog(private val context: Context, private val builder: AlertBuilder) {

    fun show(): androidx.appcompat.app.AlertDialog {
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(context).setTitle(builder.title)
        if (builder.showStars) {
            val stars = RatingBar(context)
            stars.numStars = 5
            stars.rating = builder.rating
            // The wrapper keeps the bar at WRAP_CONTENT width. A RatingBar shows exactly numStars
            // only at that width, and would be stretched by the dialog's own frame otherwise.
            val frame = LinearLayout(context)
            frame.addView(stars, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            dialogBuilder.setView(frame)
        }
        dialogBuilder.setPositiveButton(R.string.action_rate) { _, _ ->
            try {
                // With no app to open the link, only the stack trace is printed, and the dialog
                // still closes as the positive button does.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(builder.storeLink)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        dialogBuilder.setNegativeButton(R.string.action_later, null)
        // Builder.show() creates and shows the dialog in one call, and returns it so the caller
        // can dismiss it.
        return dialogBuilder.show()
    }
}
