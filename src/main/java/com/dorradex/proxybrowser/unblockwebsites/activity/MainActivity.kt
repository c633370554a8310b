package com.dorradex.proxybrowser.unblockwebsites.activity

import android.os.Bundle

import com.dorradex.proxybrowser.unblockwebsites.R

/**
 * The main screen, opened by the splash once start-up is done.
 */
class MainActivity : ActivityContext() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
