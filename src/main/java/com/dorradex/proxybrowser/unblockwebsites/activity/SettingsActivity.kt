package com.dorradex.proxybrowser.unblockwebsites.activity

import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

/**
 * The settings screen.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = android.R.id.content })
    }
}
