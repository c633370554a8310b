package com.dorradex.proxybrowser.unblockwebsites

import android.app.Application

/**
 * The application named in the manifest.
 */
class BrowserApp : Application()
