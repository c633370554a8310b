/*
 * Dialog button handler that answers a pending PermissionPrompt: kind 0 passes true and kind 1
 * passes false as the second argument to the prompt's callback. Both pass the prompt's origin, and
 * both set the third argument to true.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorradex.proxybrowser.unblockwebsites.view.webview.LightningChromeClient.PermissionPrompt;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
   // Selects which of the bundled actions runs.
   public final int kind;
   /**
    * The PermissionPrompt whose callback is invoked.
    */
   public final Object first;
   public final boolean flag;

   public ChoiceDialogListener(int kind, Object first, boolean flag) {
      this.kind = kind;
      this.first = first;
      this.flag = flag;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind){
         case 1:
            PermissionPrompt prompt = (PermissionPrompt)this.first;
            prompt.callback.invoke(prompt.origin, false, true);
            break;
         case 0:
            prompt = (PermissionPrompt)this.first;
            prompt.callback.invoke(prompt.origin, true, true);
            break;
         default:
            // Any other kind ends in a NullPointerException.
            throw null;
      }

   }
}
