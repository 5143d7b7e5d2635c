package unnamed;

/**
 * Class with only static state (ReaderComposables keeps one instance). STABILITY is fixed at 0 when the class loads.
 */
public class DefaultHolder {
    public static final int STABILITY;

    static {
        STABILITY = 0;
        new PackedValue(0);
    }
}
