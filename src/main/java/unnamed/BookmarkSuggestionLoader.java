/*
 * Runs one of two blocking jobs, chosen by kind, when call() is invoked. Kind 0 queries the whole
 * bookmark table through the database in first, turns the cursor into bookmarks using the Context
 * in second, and closes the cursor afterwards. Kind 1 URL-encodes the query in second with the
 * client in first and builds a URL using the device language. It then runs the HTTP call
 * synchronously and keeps at most the first five parsed suggestions. In kind 1, encoding, network
 * and parse failures are logged and yield an empty list instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import app.browser.database.bookmark.BookmarkDatabase;
import com.app.proxy.browser.search.suggestions.SuggestionsClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Kind 0 reads all bookmarks from the database; kind 1 fetches up to five search suggestions for a query.
 */
public final class BookmarkSuggestionLoader<V> implements Callable {
   /**
    * Other values reach the default branch and throw.
    */
   public final int kind;
   /**
    * Kind 0: the BookmarkDatabase; kind 1: the SuggestionsClient.
    */
   public final Object first;
   /**
    * Kind 0: the Context passed to readBookmarks; kind 1: the raw query String.
    */
   public final Object second;

   public BookmarkSuggestionLoader(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object call() throws Exception {
      switch(this.kind){
         case 0: {
            // With every other argument null, the query returns every column of every row of table
            // "bookmark", in no set order.
            Cursor cursor = ((BookmarkDatabase)this.first).getDatabase().query("bookmark", null, null, null, null, null, null);
            // Holds the thrown exception so closeFinally can attach a close failure to it instead
            // of replacing it.
            Throwable error = null;

            try {
               Intrinsics.checkExpressionValueIsNotNull(cursor, "it");
               return ((BookmarkDatabase)this.first).readBookmarks(cursor, (Context)this.second);
            } catch (Throwable e) {
               error = e;
               throw e;
            } finally {
               // Closes the cursor whether readBookmarks returns or throws.
               kotlin.io.CloseableKt.closeFinally(cursor, error);
            }
         }
         case 1: {
            String encodedQuery;

            try {
               // Encodes with the client's charset, the same charset that is sent in
               // Accept-Charset below.
               encodedQuery = URLEncoder.encode((String)this.second, ((SuggestionsClient)this.first).encoding);
            } catch (UnsupportedEncodingException e) {
               Log.e("BaseSuggestionsModel", "Unable to encode the URL", e);
               // An unsupported charset name returns an empty list and no request is sent.
               return EmptyList.INSTANCE;
            }

            // A mutable list to which suggestions are appended; it is returned even when nothing
            // is added.
            List result = CollectionsKt.toMutableList(EmptyList.INSTANCE);
            SuggestionsClient client = (SuggestionsClient)this.first;
            Intrinsics.checkExpressionValueIsNotNull(encodedQuery, "query");
            Locale locale = Locale.getDefault();
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
            String language = locale.getLanguage();
            // An empty language code, as for Locale.ROOT, counts as missing and becomes "en" in
            // the URL.
            if(language.length() <= 0) {
               language = null;
            }

            okhttp3.HttpUrl url = client.buildUrl(encodedQuery, language == null ? "en" : language);
            String message = "getSuggestionsFor " + url;
            Response response;

            try {
               Request.Builder builder = new Request.Builder();
               builder.url(url);
               builder.addHeader("Accept-Charset", client.encoding);
               Request request = builder.cacheControl(client.cacheControl).build();
               // execute() blocks the calling thread until a response arrives or an IOException is
               // thrown.
               response = client.client.newCall(request).execute();
            } catch (IOException e) {
               f1.j.e.t.d.a().b(e);
               Log.e("BaseSuggestionsModel", "Problem getting search suggestions", e);
               // A null response skips parsing, so the empty result is returned.
               response = null;
            } catch (Exception e) {
               f1.j.e.t.d.a().b(e);
               Log.e("BaseSuggestionsModel", "Problem getting search suggestions", e);
               response = null;
            }

            if(response != null) {
               ResponseBody body = response.body();
               if(body != null) {
                  try {
                     Throwable error = null;

                     try {
                        // take keeps the parse order; for example, eight parsed suggestions give
                        // the first five, and three give all three.
                        result.addAll(CollectionsKt.take(client.parse(body), 5));
                        response.close();
                     } catch (Throwable e) {
                        error = e;
                        throw e;
                     } finally {
                        // Closes the body even when parse throws.
                        kotlin.io.CloseableKt.closeFinally(body, error);
                     }
                  } catch (Throwable e) {
                     // Parse and close failures are logged and swallowed here; if parse threw, the
                     // result is still empty.
                     Log.e("Closeable", "Unable to parse results", e);
                  }
               }
            }

            return result;
         }
         default:
            // Throwing null raises a NullPointerException for any unknown kind.
            throw null;
      }
   }
}
