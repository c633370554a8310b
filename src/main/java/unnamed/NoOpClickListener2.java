/*
 * Dialog click listener that does nothing for any kind from 0 to 7, for use where a button needs a
 * listener but no action. The dialog and button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpClickListener2 implements DialogInterface.OnClickListener {
   // Selects which of the bundled actions runs.
   public final int kind;
   /**
    * Eight shared instances cover every handled kind; an instance built with any other kind makes
    * onClick throw.
    */
   public static final NoOpClickListener2 NO_OP_0 = new NoOpClickListener2(0);
   public static final NoOpClickListener2 NO_OP_1 = new NoOpClickListener2(1);
   public static final NoOpClickListener2 NO_OP_2 = new NoOpClickListener2(2);
   public static final NoOpClickListener2 NO_OP_3 = new NoOpClickListener2(3);
   public static final NoOpClickListener2 NO_OP_4 = new NoOpClickListener2(4);
   public static final NoOpClickListener2 NO_OP_5 = new NoOpClickListener2(5);
   public static final NoOpClickListener2 NO_OP_6 = new NoOpClickListener2(6);
   public static final NoOpClickListener2 NO_OP_7 = new NoOpClickListener2(7);

   public NoOpClickListener2(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind){
         case 0:
            break;
         case 1:
            break;
         case 2:
            break;
         case 3:
            break;
         case 4:
            break;
         case 5:
            break;
         case 6:
            break;
         case 7:
            break;
         default:
            // Only a kind outside 0 to 7 gets here, and it raises a NullPointerException.
            throw null;
      }

   }
}
