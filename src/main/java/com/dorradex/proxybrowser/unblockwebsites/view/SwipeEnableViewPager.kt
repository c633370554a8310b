/*
 * A ViewPager whose paging can be switched off entirely through disabled, and whose screen edges
 * can claim touches through enableArea. Both touch handlers swallow an IllegalArgumentException
 * from the base ViewPager and report the event as unhandled.
 */
package com.dorradex.proxybrowser.unblockwebsites.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import browser.proxy.app.core.extensions.screenWidth

class SwipeEnableViewPager constructor(context: Context, attrs: AttributeSet?)
    : ViewPager(context, attrs) {

    var disabled = false
    var enableArea = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (disabled) {
            false
        } else {
            // With enableArea on, a down press within 50 px of either edge is intercepted at once;
            // on a 1080 px wide screen that means x < 50 or x > 1030. A press between those bounds
            // returns false without reaching ViewPager, while later events still go to it.
            if (enableArea && event != null && event.action == MotionEvent.ACTION_DOWN) {
                if (event.x < 50 || event.x > context.screenWidth() - 50 ) {
                    true
                } else {
                    false
                }
            } else {
                try {
                    super.onInterceptTouchEvent(event)
                } catch (t: IllegalArgumentException) {
                    t.printStackTrace()
                    false
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (disabled) {
            false
        } else {
            try {
                super.onTouchEvent(event)
            } catch (t: IllegalArgumentException) {
                t.printStackTrace()
                false
            }
        }
    }
}
