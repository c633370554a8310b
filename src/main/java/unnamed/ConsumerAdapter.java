/*
 * Adapts an optional Kotlin one-argument function to an RxJava Consumer; both kinds act the same,
 * passing each value to the function or dropping it when the function is null.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class ConsumerAdapter<T> implements Consumer<T> {
   // Selects which of the bundled actions runs.
   public final int kind;
   /**
    * May be null, in which case every accepted value is ignored.
    */
   public final Object action;

   public ConsumerAdapter(int kind, Object action) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final void accept(T t) {
      switch(this.kind){
         case 0:
            Function1 function = (Function1)this.action;
            if(function != null) {
               function.invoke(t);
            }
            break;
         case 1:
            function = (Function1)this.action;
            if(function != null) {
               function.invoke(t);
            }
            break;
         default:
            throw null;
      }

   }
}
