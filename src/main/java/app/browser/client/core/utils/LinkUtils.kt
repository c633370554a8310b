package app.browser.client.core.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

object LinkUtils {

    /** Opens the link in a new tab of this browser, through the main screen's VIEW intent. */
    @JvmStatic
    fun openLink(activity: Activity, url: String, title: String?) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName)
            .putExtra(Intent.EXTRA_TITLE, title))
    }
}
