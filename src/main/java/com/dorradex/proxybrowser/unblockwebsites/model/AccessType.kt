/*
 * Lists three access levels, each built with a lowercase string value.
 */
package com.dorradex.proxybrowser.unblockwebsites.model

enum class AccessType(value: String) {
    FREE("free"),
    ADMOB("admob"),
    PAID("paid")
}
