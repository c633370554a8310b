package app.browser.client.core.database.history

import app.browser.database.history.VisitRepository

/**
 * The history as the history page changes it: VisitRepository's visits.
 */
object HistoryStore {
    fun deleteHistoryEntry(url: String) = VisitRepository.deleteVisit(url)
}
