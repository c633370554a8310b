/*
 * A vertical panel that holds a grid of frequently visited entries and a progress bar, both taken
 * from its inflated layout; loader holds a HistoryAdapter that the owner assigns.
 */
package com.dorradex.proxybrowser.unblockwebsites.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorradex.proxybrowser.unblockwebsites.R

import browser.proxy.app.core.adapter.history.HistoryAdapter

class FrequentlyVisitedView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = R.attr.autoCompleteTextViewStyle) :
        LinearLayout(context, attrs, defStyleAttr) {
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    @JvmField var loader: HistoryAdapter? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.frequently_visitied_layout, this, true)
        recyclerView = findViewById(R.id.frequently_visited_recyclerview)
        progressBar = findViewById(R.id.progress)

        // Five columns per row with scrolling turned off both ways, so the grid itself never
        // scrolls; for example, 12 items fill rows of 5, 5 and 2.
        recyclerView.layoutManager = object : GridLayoutManager(context, 5) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
    }
}
