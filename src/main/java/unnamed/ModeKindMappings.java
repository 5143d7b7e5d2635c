package unnamed;

/**
 * Maps ModeKind ordinals to switch case numbers: ordinal 1 to case 1, 0 to 2, and 2 to 3. Any
 * other ordinal stays 0.
 */
public abstract class ModeKindMappings
{
    public static final int[] $EnumSwitchMapping$0;

    static {
        final int[] mapping = new int[ModeKind.values().length];
        try {
            mapping[1] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            mapping[0] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        }
        catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
