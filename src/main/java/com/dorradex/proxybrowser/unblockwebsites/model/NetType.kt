/*
 * Enumerates three network states as plain constants: NOPE, WIFI and MOBILE.
 */
package com.dorradex.proxybrowser.unblockwebsites.model

enum class NetType {
    NOPE,
    WIFI,
    MOBILE
}
