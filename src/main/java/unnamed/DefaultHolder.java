package unnamed;

/**
 * Abstract class with only static state. STABILITY is fixed at 0 when the class loads.
 */
public abstract class DefaultHolder {
    public static final int STABILITY;

    static {
        STABILITY = 0;
        new PackedValue(0);
    }
}
