package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the input dialogs of the bookmarks page and the search settings do when cancelled:
 * nothing.
 */
public final class SharedLambdas {
    public static final Function0<Unit> FOLDER_DIALOG_ACTION = ConstantUnitFunction.INSTANCE_0;
    public static final Function0<Unit> SEARCH_DIALOG_ACTION = ConstantUnitFunction.INSTANCE_1;

    private SharedLambdas() {
    }
}
