/*
 * Holds one immutable user name and password pair.
 */
package com.dorradex.proxybrowser.unblockwebsites.model

data class AuthData(val user: String, val password: String)
