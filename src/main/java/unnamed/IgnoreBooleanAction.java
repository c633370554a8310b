/*
 * Kotlin boolean callback that discards its argument: both kinds only unbox the value and return
 * Unit, so a null Boolean throws a NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreBooleanAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
   // Selects which of the bundled actions runs.
   public final int kind;
   /**
    * Shared instances, one per kind; they hold no state besides kind.
    */
   public static final IgnoreBooleanAction IGNORE_0 = new IgnoreBooleanAction(0);
   public static final IgnoreBooleanAction IGNORE_1 = new IgnoreBooleanAction(1);

   public IgnoreBooleanAction(int kind) {
      super(1);
      this.kind = kind;
   }

   @Override
   public final Unit invoke(Boolean value) {
      switch(this.kind){
         case 0:
            value.booleanValue();
            return Unit.INSTANCE;
         case 1:
            value.booleanValue();
            return Unit.INSTANCE;
         default:
            throw null;
      }
   }
}
