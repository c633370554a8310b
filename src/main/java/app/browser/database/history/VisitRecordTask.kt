package app.browser.database.history

import android.content.Context

import io.reactivex.functions.Action

/**
 * Records a visit to a URL at a time, then tells the repository's listeners.
 */
class VisitRecordTask(
    private val repository: VisitRepository,
    private val url: String,
    private val title: String?,
    private val time: Long,
    private val context: Context
) : Action {

    override fun run() {
        repository.recordVisit(url, title, time)
        repository.listeners.forEach { it() }
    }
}
