/*
 * Exposes eight ShapeValue style tokens and one PercentShape token as static constants, copied
 * from StyleTokens once when the class is initialized. The static block then range-checks a
 * constant 100 percent.
 */
package unnamed;

public abstract class PercentageDefaults {
    public static final ShapeValue displayLarge = StyleTokens.displayLarge;
    public static final ShapeValue displayMedium = StyleTokens.displayMedium;
    public static final ShapeValue displaySmall = StyleTokens.displaySmall;
    public static final ShapeValue headlineLarge = StyleTokens.headlineLarge;
    public static final ShapeValue headlineMedium = StyleTokens.headlineMedium;
    public static final ShapeValue headlineSmall = StyleTokens.headlineSmall;
    public static final ShapeValue titleLarge = StyleTokens.titleLarge;
    public static final ShapeValue titleMedium = StyleTokens.titleMedium;
    /**
     * Unlike the fields above, bodyLarge is typed as a PercentShape.
     */
    public static final PercentShape bodyLarge = StyleTokens.bodyLarge;

    static {
        // Range check of the constant 100 percent; never fails
        if (100.0F < 0.0F || 100.0F > 100.0F) {
            Failures.raiseIllegalArgument("The percent should be in the range of [0, 100]");
        }
    }
}
