/*
 * RxJava consumer that receives a directory File and sets a WebView settings path to it: kind 0
 * sets the app cache path, kind 1 the geolocation database path.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

import io.reactivex.functions.Consumer;

import java.io.File;

public final class WebStorageDirectorySetter<T> implements Consumer {
   // Selects which of the bundled actions runs.
   public final int kind;
   /**
    * The WebView whose settings are changed.
    */
   public final Object first;

   public WebStorageDirectorySetter(int kind, Object first) {
      this.kind = kind;
      this.first = first;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind){
         case 1:
            File it = (File)value;
            // Settings are fetched before the null check, so first must be a WebView even when the
            // value is null.
            WebSettings settings = ((WebView)this.first).getSettings();
            // A null directory throws an IllegalArgumentException and leaves the setting
            // unchanged.
            if(it == null) {
               throw new IllegalArgumentException("Required value was null.".toString());
            }

            // getPath gives the pathname as the File was built, which may be relative rather than
            // absolute.
            settings.setGeolocationDatabasePath(it.getPath());
            break;
         case 0:
            it = (File)value;
            settings = ((WebView)this.first).getSettings();
            if(it == null) {
               throw new IllegalArgumentException("Required value was null.".toString());
            }

            settings.setAppCachePath(it.getPath());
            break;
         default:
            // An unknown kind raises a NullPointerException.
            throw null;
      }

   }
}
