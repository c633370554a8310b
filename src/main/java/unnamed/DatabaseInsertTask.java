package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.proxy.browser.core.database.bookmark.BookmarkDatabase;
import app.proxy.browser.core.database.download.DownloadDatabase;
import app.proxy.browser.core.database.download.DownloadItem;
import app.proxy.browser.core.utils.UrlUtils;
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem;

import java.util.concurrent.Callable;

/**
 * Callable that inserts a bookmark (mode 0) or a download entry (mode 1) unless an entry
 * with the same URL already exists. Returns whether a row was inserted.
 */
public final class DatabaseInsertTask<V> implements Callable {

    /**
     * 0 inserts a bookmark and 1 inserts a download. The mode also decides which types owner and
     * item must be.
     */
    public final int mode;
    public final Object owner;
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
                k1.n.c.k.b(str, "item.url");
                k1.n.c.k.f(str, "url");
                // ad URLs are never bookmarked
                if (!k1.t.e.y(str, "https://googleads", false, 2)) {
                    BookmarkDatabase bookmarkDatabase = (BookmarkDatabase) this.owner;
                    String itemUrl = ((HistoryItem) this.item).getUrl();
                    k1.n.c.k.b(itemUrl, "item.url");
                    Cursor cursor = BookmarkDatabase.queryByUrl(bookmarkDatabase, itemUrl);
                    boolean value = false;
                    boolean moveToFirst;
                    // Only whether a first row exists is read. i1.b.e0.a.m gets the cursor on both
                    // paths, with the throwable when moveToFirst fails, and that throwable is then
                    // rethrown.
                    try {
                        moveToFirst = cursor.moveToFirst();
                    } catch (Throwable th) {
                        i1.b.e0.a.m(cursor, th);
                        throw th;
                    }
                    i1.b.e0.a.m(cursor, null);
                    // A row with the same URL already exists, so nothing is inserted and the
                    // result is false.
                    if (moveToFirst) {
                        return false;
                    }
                    // SQLiteDatabase.insert returns -1 on failure, so true means a row was
                    // actually written.
                    if (BookmarkDatabase.getDatabase((BookmarkDatabase) this.owner).insert("bookmark", null, BookmarkDatabase.toContentValues((BookmarkDatabase) this.owner, (HistoryItem) this.item)) != -1) {
                        value = true;
                    }
                    return value;
                }
                return false;
            }
            case 1: {
                // The final "1" limits the lookup to one row, because only existence matters.
                Cursor cursor2 = DownloadDatabase.getDatabase((DownloadDatabase) this.owner).query("download", null, "url=?", new String[]{((DownloadItem) this.item).url}, null, null, null, "1");
                boolean moveToFirst2;
                try {
                    moveToFirst2 = cursor2.moveToFirst();
                } catch (Throwable th) {
                    i1.b.e0.a.m(cursor2, th);
                    throw th;
                }
                i1.b.e0.a.m(cursor2, null);
                if (moveToFirst2) {
                    return false;
                }
                SQLiteDatabase database = DownloadDatabase.getDatabase((DownloadDatabase) this.owner);
                DownloadItem downloadItem = (DownloadItem) this.item;
                // The item's id is stored under download_id. Title, url and size keep their own
                // column names.
                ContentValues values = new ContentValues(4);
                values.put("download_id", Long.valueOf(downloadItem.id));
                values.put("title", downloadItem.title);
                values.put("url", downloadItem.url);
                values.put("size", downloadItem.size);
                return database.insert("download", null, values) != -1L;
            }
            default:
                throw null;
        }
    }
}
