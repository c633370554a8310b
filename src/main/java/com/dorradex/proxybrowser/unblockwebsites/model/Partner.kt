/*
 * Immutable record of a partner's icon name, destination URL and icon image string.
 */
package com.dorradex.proxybrowser.unblockwebsites.model

data class Partner(val iconName: String, val destinationUrl: String, val iconImage: String)
