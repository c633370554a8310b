/*
 * Inflates the find-in-page bar and lets its owner attach a callback to each of the previous, next
 * and close buttons and set the query text shown. Each setter wraps the lambda in a small
 * OnClickListener class that ignores the clicked view and only runs the lambda. Calling a setter
 * again replaces the earlier callback on that button.
 */
package com.dorradex.proxybrowser.unblockwebsites.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.dorradex.proxybrowser.unblockwebsites.R

class FindInPageControl @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    private val previousButton: TintableImageButton
    private val nextButton: TintableImageButton
    private val closeButton: ImageButton
    private val searchQueryView: TextView
    /**
     * True while the control is folded to zero height.
     * Starts true and is never changed inside this class.
     */
    @JvmField var collapsed = true

    /**
     * All four view fields are vals assigned here right after inflation, so the setters can use
     * them as soon as the constructor returns.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_find_in_page_control, this, true)

        // Ids and fields do not share names: button_back feeds previousButton and button_quit
        // feeds closeButton.
        previousButton = findViewById(R.id.button_back)
        nextButton = findViewById(R.id.button_next)
        closeButton = findViewById(R.id.button_quit)
        searchQueryView = findViewById(R.id.search_query)
    }

    fun setPreviousButtonClickListener(onClicked: () -> Unit) {
        previousButton.setOnClickListener(PreviousClickListener(onClicked))
    }

    fun setNextButtonClickListener(onClicked: () -> Unit) {
        nextButton.setOnClickListener(NextClickListener(onClicked))
    }

    fun setCloseButtonClickListener(onClicked: () -> Unit) {
        closeButton.setOnClickListener(CloseClickListener(onClicked))
    }

    fun setSearchQuery(searchQuery: String) {
        searchQueryView.text = searchQuery
    }

    /**
     * The three listener classes have identical bodies and differ only in name.
     */
    class PreviousClickListener(private val onClicked: () -> Unit) : OnClickListener {

        override fun onClick(v: View?) {
            onClicked()
        }
    }

    class NextClickListener(private val onClicked: () -> Unit) : OnClickListener {

        override fun onClick(v: View?) {
            onClicked()
        }
    }

    class CloseClickListener(private val onClicked: () -> Unit) : OnClickListener {

        override fun onClick(v: View?) {
            onClicked()
        }
    }
}
