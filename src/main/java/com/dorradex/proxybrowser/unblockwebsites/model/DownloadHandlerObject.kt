/*
 * Mutable bundle of one download's URL, user agent, content disposition, MIME type and size text,
 * plus a UserPreferences reference.
 */
package com.dorradex.proxybrowser.unblockwebsites.model

import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

class DownloadHandlerObject(
    var manager: UserPreferences,
    var url: String,
    var userAgent: String?,
    var contentDisposition: String?,
    var mimetype: String?,
    var contentSize: String
)
