/*
 * Exercises three SQLite-backed stores under Robolectric: visit history through VisitRepository,
 * and bookmarks and downloads through their databases. Each task object runs inside an RxJava
 * Completable or Maybe and the test blocks on it, so the assertions read results synchronously.
 * Bookmark and download rows are written straight into the "bookmark" and "download" tables as
 * ContentValues, then read back through the lookup tasks.
 */
package app.browser.database

import android.content.ContentValues
import app.browser.database.bookmark.BookmarkDatabase
import app.browser.database.bookmark.BookmarkLookupTask
import app.browser.database.downloads.DownloadDatabase
import app.browser.database.downloads.DownloadLookupTask
import app.browser.database.history.VisitRecordTask
import app.browser.database.history.VisitRepository
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem
import io.reactivex.Completable
import io.reactivex.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.BookmarkSuggestionLoader

@RunWith(RobolectricTestRunner::class)
class DataStoresTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun visitIsRecordedFoundByUrlOrTitleAndHeardOf() {
        var heard = 0
        // Counts notifications from the repository's shared listener list; the finally block
        // removes it even if a recording throws, so it can't outlive this test.
        val listener: () -> Unit = { heard++ }
        VisitRepository.listeners.add(listener)
        try {
            Completable.fromAction(VisitRecordTask(VisitRepository, "https://example.com/news", "Daily paper", 1000L, app)).blockingAwait()
            Completable.fromAction(VisitRecordTask(VisitRepository, "https://example.com/news", "Daily paper today", 2000L, app)).blockingAwait()
            Completable.fromAction(VisitRecordTask(VisitRepository, "https://other.example/", "Weather", 1500L, app)).blockingAwait()
        } finally {
            VisitRepository.listeners.remove(listener)
        }
        // One notification is expected per recorded visit, three in all, including the repeat
        // visit to the same URL.
        assertEquals(3, heard)
        // The two records for one URL come back as a single hit carrying the later title, "Daily
        // paper today"; the weather page matches neither by URL nor by title.
        assertEquals(listOf(HistoryItem("https://example.com/news", "Daily paper today")), VisitRepository.findVisits(app, "paper"))
        // Both URLs contain "example"; the expected order puts the news page, last visited at
        // 2000, ahead of other.example at 1500.
        assertEquals(listOf("https://example.com/news", "https://other.example/"), VisitRepository.findVisits(app, "example").map { it.url })
        assertEquals(emptyList<HistoryItem>(), VisitRepository.findVisits(app, "nothing"))
    }

    @Test
    fun bookmarkIsFoundByUrlAndAllAreReadBack() {
        listOf(HistoryItem("https://a.example/", "A", "Work"), HistoryItem("https://b.example/", "B"))
            .forEach { BookmarkDatabase.database.insert("bookmark", null, BookmarkDatabase.toContentValues(it)) }

        val found = Maybe.fromCallable(BookmarkLookupTask(BookmarkDatabase, "https://a.example/", app)).blockingGet()
        assertEquals(HistoryItem("https://a.example/", "A", "Work"), found)
        val missing = Maybe.fromCallable(BookmarkLookupTask(BookmarkDatabase, "https://c.example/", app))
        // For an absent URL the task ends the Maybe with a NoSuchElementException; materialize
        // turns that into a Notification, so it can be checked without blockingGet throwing.
        assertTrue(missing.materialize().blockingGet().error is NoSuchElementException)

        // Called with 0, the loader is expected to return both bookmarks in insertion order, A
        // then B.
        val all = BookmarkSuggestionLoader<Any>(0, BookmarkDatabase, app).call()
        assertEquals(listOf("A", "B"), (all as List<*>).map { (it as HistoryItem).title })
    }

    @Test
    fun downloadIsLookedUpByItsId() {
        DownloadDatabase.database.insert("download", null, ContentValues().apply {
            put("download_id", 42L)
            put("title", "file.zip")
            put("url", "https://example.com/file.zip")
            put("size", "1 MB")
        })
        val found = Maybe.fromCallable(DownloadLookupTask(DownloadDatabase, 42L, app)).blockingGet()!!
        assertEquals("https://example.com/file.zip", found.url)
        assertEquals("file.zip", found.title)
        // An id with no row gives an empty Maybe, not an error, unlike the bookmark lookup.
        assertTrue(Maybe.fromCallable(DownloadLookupTask(DownloadDatabase, 7L, app)).isEmpty.blockingGet())
    }
}
