/*
 * Shares a URL as plain text through the system chooser. A title, when given, becomes the subject
 * and the chooser's heading; otherwise the URL heads the chooser. A null or empty URL is ignored.
 */
package app.browser.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

object ShareUtils {

    /** Offers the URL (and title) to the apps that share text. */
    @JvmStatic
    fun share(activity: Activity, url: String?, title: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        if (title != null) intent.putExtra(Intent.EXTRA_SUBJECT, title)
        try {
            activity.startActivity(Intent.createChooser(intent, title ?: url))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
