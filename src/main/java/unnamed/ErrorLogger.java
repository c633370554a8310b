/*
 * RxJava error consumer offered as five shared instances, one per kind. Each accepts a Throwable:
 * kinds 0 and 1 pass it to f1.j.e.t.d.a().b, and kinds 2 to 4 print its stack trace.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer {
   // Selects which of the bundled actions runs.
   public final int kind;
   /**
    * Stateless, so these shared instances can be reused wherever an error consumer is needed.
    */
   public static final ErrorLogger LOG_0 = new ErrorLogger<>(0);
   public static final ErrorLogger LOG_1 = new ErrorLogger<>(1);
   public static final ErrorLogger LOG_2 = new ErrorLogger<>(2);
   public static final ErrorLogger LOG_3 = new ErrorLogger<>(3);
   public static final ErrorLogger LOG_4 = new ErrorLogger<>(4);

   public ErrorLogger(int kind) {
      this.kind = kind;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind){
         case 1:
            f1.j.e.t.d.a().b((Throwable)value);
            break;
         case 0:
            f1.j.e.t.d.a().b((Throwable)value);
            break;
         case 2:
            Throwable it = (Throwable)value;
            it.printStackTrace();
            break;
         case 3:
            it = (Throwable)value;
            it.printStackTrace();
            break;
         case 4:
            it = (Throwable)value;
            it.printStackTrace();
            break;
         default:
            // Only a kind outside 0 to 4 gets here, and it raises a NullPointerException.
            throw null;
      }

   }
}
