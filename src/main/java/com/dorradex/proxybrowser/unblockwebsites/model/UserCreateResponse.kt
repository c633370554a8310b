/*
 * Immutable response holding a message, nullable credentials and an integer enabled value.
 */
package com.dorradex.proxybrowser.unblockwebsites.model

data class UserCreateResponse(
    val message: String,
    val authData: AuthData?,
    val enabled: Int,
)
