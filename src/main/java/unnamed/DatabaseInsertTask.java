/*
 * Performs check-then-insert on one of two SQLite tables. It first queries for a row with the
 * item's URL, closes that cursor, and inserts only when no row came back. A duplicate gives false;
 * otherwise the result is whether insert returned a row id other than -1. Mode 0 works on the
 * bookmark table through a BookmarkDatabase owner and a HistoryItem; mode 1 works on the download
 * table through a DownloadDatabase owner and a DownloadItem. The lookup and the insert are
 * separate statements run on whatever thread executes this Callable.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.browser.database.bookmark.BookmarkDatabase;
import app.browser.database.downloads.DownloadDatabase;
import app.proxy.browser.core.database.download.DownloadItem;
import app.browser.utils.UrlUtils;
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem;

import java.util.concurrent.Callable;

/**
 * Callable that inserts a bookmark (mode 0) or a download entry (mode 1) unless an entry
 * with the same URL already exists. Returns whether a row was inserted.
 */
public final class DatabaseInsertTask<V> implements Callable {

    /**
     * 0 for bookmarks, 1 for downloads; any other value makes call throw a NullPointerException.
     */
    public final int mode;
    public final Object owner;
    /**
     * Cast to HistoryItem in mode 0 or to DownloadItem in mode 1; its URL is both the duplicate
     * key and a column of the inserted row.
     */
    public final Object item;

    public DatabaseInsertTask(int mode, Object owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0: {
                UrlUtils urlUtils = UrlUtils.INSTANCE;
                String str = ((HistoryItem) this.item).getUrl();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(str, "item.url");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "url");
                // ad URLs are never bookmarked
                if (!str.startsWith("https://googleads")) {
                    BookmarkDatabase bookmarkDatabase = (BookmarkDatabase) this.owner;
                    String itemUrl = ((HistoryItem) this.item).getUrl();
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(itemUrl, "item.url");
                    // Only whether queryByUrl's cursor has a row matters; the row's contents are
                    // never read.
                    Cursor cursor = bookmarkDatabase.queryByUrl(itemUrl);
                    boolean value = false;
                    boolean moveToFirst;
                    // Only whether a first row exists is read. closeFinally gets the cursor on both
                    // paths, with the throwable when moveToFirst fails, and that throwable is then
                    // rethrown.
                    try {
                        moveToFirst = cursor.moveToFirst();
                    } catch (Throwable th) {
                        kotlin.io.CloseableKt.closeFinally(cursor, th);
                        throw th;
                    }
                    kotlin.io.CloseableKt.closeFinally(cursor, null);
                    if (moveToFirst) {
                        // An existing bookmark with this URL returns false with no insert, so
                        // saving the same page twice inserts it once.
                        return false;
                    }
                    // toContentValues builds the row from the HistoryItem; insert returns -1 on
                    // failure, which leaves value false.
                    if (((BookmarkDatabase) this.owner).getDatabase().insert("bookmark", null, ((BookmarkDatabase) this.owner).toContentValues((HistoryItem) this.item)) != -1) {
                        value = true;
                    }
                    return value;
                }
                return false;
            }
            case 1: {
                // The final "1" is the LIMIT, so at most one matching row is fetched; the null
                // columns argument selects all columns.
                Cursor cursor2 = ((DownloadDatabase) this.owner).getDatabase().query("download", null, "url=?", new String[]{((DownloadItem) this.item).url}, null, null, null, "1");
                boolean moveToFirst2;
                try {
                    moveToFirst2 = cursor2.moveToFirst();
                } catch (Throwable th) {
                    kotlin.io.CloseableKt.closeFinally(cursor2, th);
                    throw th;
                }
                kotlin.io.CloseableKt.closeFinally(cursor2, null);
                if (moveToFirst2) {
                    return false;
                }
                SQLiteDatabase database = ((DownloadDatabase) this.owner).getDatabase();
                DownloadItem downloadItem = (DownloadItem) this.item;
                // Initial capacity 4 matches the four columns put below.
                ContentValues values = new ContentValues(4);
                // download_id takes the item's id, boxed as a Long.
                values.put("download_id", Long.valueOf(downloadItem.id));
                values.put("title", downloadItem.title);
                values.put("url", downloadItem.url);
                values.put("size", downloadItem.size);
                // -1L from insert means the row was not written, so false is returned.
                return database.insert("download", null, values) != -1L;
            }
            default:
                throw null;
        }
    }
}
