/*
 * Gives callers ready-made do-nothing Function0 values: the twenty-two presets are created once
 * when the class loads and can be shared, and invoke only checks that the index lies in 0 to 21
 * before returning Unit.
 */
package unnamed;

/**
 * No-argument callback that returns Unit.INSTANCE whatever its kind. The kind only keeps the preset
 * instances apart.
 */
public final class ConstantUnitFunction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    /**
     * Presets hold no state besides their index, so one instance can be handed to any number of
     * callers.
     */
    public static final ConstantUnitFunction INSTANCE_0 = new ConstantUnitFunction(0);
    public static final ConstantUnitFunction INSTANCE_1 = new ConstantUnitFunction(1);
    public static final ConstantUnitFunction INSTANCE_2 = new ConstantUnitFunction(2);
    public static final ConstantUnitFunction INSTANCE_3 = new ConstantUnitFunction(3);
    public static final ConstantUnitFunction INSTANCE_4 = new ConstantUnitFunction(4);
    public static final ConstantUnitFunction INSTANCE_5 = new ConstantUnitFunction(5);
    public static final ConstantUnitFunction INSTANCE_6 = new ConstantUnitFunction(6);
    public static final ConstantUnitFunction INSTANCE_7 = new ConstantUnitFunction(7);
    public static final ConstantUnitFunction INSTANCE_8 = new ConstantUnitFunction(8);
    public static final ConstantUnitFunction INSTANCE_9 = new ConstantUnitFunction(9);
    public static final ConstantUnitFunction INSTANCE_10 = new ConstantUnitFunction(10);
    public static final ConstantUnitFunction INSTANCE_11 = new ConstantUnitFunction(11);
    public static final ConstantUnitFunction INSTANCE_12 = new ConstantUnitFunction(12);
    public static final ConstantUnitFunction INSTANCE_13 = new ConstantUnitFunction(13);
    public static final ConstantUnitFunction INSTANCE_14 = new ConstantUnitFunction(14);
    public static final ConstantUnitFunction INSTANCE_15 = new ConstantUnitFunction(15);
    public static final ConstantUnitFunction INSTANCE_16 = new ConstantUnitFunction(16);
    public static final ConstantUnitFunction INSTANCE_17 = new ConstantUnitFunction(17);
    public static final ConstantUnitFunction INSTANCE_18 = new ConstantUnitFunction(18);
    public static final ConstantUnitFunction INSTANCE_19 = new ConstantUnitFunction(19);
    public static final ConstantUnitFunction INSTANCE_20 = new ConstantUnitFunction(20);
    public static final ConstantUnitFunction INSTANCE_21 = new ConstantUnitFunction(21);
    /**
     * The valid range is 0 to 21; the public constructor accepts any int, and the range is checked
     * only when invoke runs.
     */
    public final int index;

    public ConstantUnitFunction(int index) {
        // Arity 0 tells the Lambda base class that this callback takes no arguments, which matches
        // Function0.
        super(0);
        this.index = index;
    }

    @Override // Function0
    public final kotlin.Unit invoke() {
        // Every listed case returns the same Unit.INSTANCE, so the preset a caller picks never changes
        // the result.
        switch (index) {
            case 0:
                return kotlin.Unit.INSTANCE;
            case 1:
                return kotlin.Unit.INSTANCE;
            case 2:
                return kotlin.Unit.INSTANCE;
            case 3:
                return kotlin.Unit.INSTANCE;
            case 4:
                return kotlin.Unit.INSTANCE;
            case 5:
                return kotlin.Unit.INSTANCE;
            case 6:
                return kotlin.Unit.INSTANCE;
            case 7:
                return kotlin.Unit.INSTANCE;
            case 8:
                return kotlin.Unit.INSTANCE;
            case 9:
                return kotlin.Unit.INSTANCE;
            case 10:
                return kotlin.Unit.INSTANCE;
            case 11:
                return kotlin.Unit.INSTANCE;
            case 12:
                return kotlin.Unit.INSTANCE;
            case 13:
                return kotlin.Unit.INSTANCE;
            case 14:
                return kotlin.Unit.INSTANCE;
            case 15:
                return kotlin.Unit.INSTANCE;
            case 16:
                return kotlin.Unit.INSTANCE;
            case 17:
                return kotlin.Unit.INSTANCE;
            case 18:
                return kotlin.Unit.INSTANCE;
            case 19:
                return kotlin.Unit.INSTANCE;
            case 20:
                return kotlin.Unit.INSTANCE;
            case 21:
                return kotlin.Unit.INSTANCE;
            // An index outside 0 to 21, which can only come from the constructor, makes invoke
            // throw a NullPointerException instead of returning.
            default:
                throw null;
        }
    }
}
