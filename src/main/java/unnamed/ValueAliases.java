/*
 * Holds long constants copied from ColorPalette fields, either directly or through a constant
 * declared earlier in this class, so several names can share one palette value.
 */
package unnamed;

public abstract class ValueAliases {
    /**
     * No ColorPalette field is copied directly twice; names that share a value come only from
     * lines that copy another alias.
     */
    public static final long ALIAS_A = ColorPalette.PALETTE_X;
    public static final long ALIAS_B = ColorPalette.PALETTE_E;
    public static final long ALIAS_C = ColorPalette.PALETTE_G;
    public static final long ALIAS_D = ColorPalette.PALETTE_V;
    public static final long ALIAS_E = ColorPalette.PALETTE_UPPER_I;
    public static final long ALIAS_F = ColorPalette.PALETTE_M;
    public static final long ALIAS_G = ColorPalette.PALETTE_I;
    public static final long ALIAS_H = ColorPalette.PALETTE_B;
    public static final long ALIAS_I = ColorPalette.PALETTE_A;
    public static final long ALIAS_J = ColorPalette.PALETTE_UPPER_E;
    public static final long ALIAS_K = ColorPalette.PALETTE_UPPER_D;
    public static final long ALIAS_M = ColorPalette.PALETTE_UPPER_G;
    public static final long ALIAS_N = ColorPalette.PALETTE_UPPER_L;
    public static final long ALIAS_O = ColorPalette.PALETTE_UPPER_K;
    public static final long ALIAS_Q = ColorPalette.PALETTE_UPPER_N;
    public static final long ALIAS_S = ColorPalette.PALETTE_Y;
    public static final long ALIAS_T = ColorPalette.PALETTE_UPPER_S;
    public static final long ALIAS_U = ColorPalette.PALETTE_UPPER_R;
    public static final long ALIAS_W = ColorPalette.PALETTE_UPPER_U;
    public static final long ALIAS_X = ColorPalette.PALETTE_Z;
    public static final long ALIAS_Y = ColorPalette.PALETTE_UPPER_B;
    public static final long ALIAS_Z = ColorPalette.PALETTE_UPPER_H;
    public static final long ALIAS_UPPER_A = ColorPalette.PALETTE_UPPER_J;
    /**
     * Same value as ALIAS_E (PALETTE_UPPER_I). It is declared after ALIAS_E because Java rejects
     * reading a later static field by simple name in an initializer.
     */
    public static final long ALIAS_UPPER_C = ALIAS_E;
    public static final long ALIAS_UPPER_D = ColorPalette.PALETTE_H;
    public static final long ALIAS_UPPER_E = ColorPalette.PALETTE_UPPER_O;
    public static final long ALIAS_UPPER_F = ColorPalette.PALETTE_UPPER_Q;
    public static final long ALIAS_UPPER_H = ColorPalette.PALETTE_UPPER_P;
    /**
     * Same value as ALIAS_A, that is PALETTE_X.
     */
    public static final long ALIAS_UPPER_I = ALIAS_A;
    public static final long ALIAS_UPPER_K = ColorPalette.PALETTE_U;
    public static final long ALIAS_UPPER_L = ColorPalette.PALETTE_T;
    public static final long ALIAS_UPPER_M = ColorPalette.PALETTE_S;
    public static final long ALIAS_UPPER_N = ColorPalette.PALETTE_W;
    public static final long ALIAS_UPPER_O = ColorPalette.PALETTE_J;
    public static final long ALIAS_UPPER_P = ColorPalette.PALETTE_R;
    public static final long ALIAS_UPPER_Q = ColorPalette.PALETTE_UPPER_C;
    public static final long ALIAS_UPPER_R = ColorPalette.PALETTE_UPPER_V;
    public static final long ALIAS_UPPER_S = ColorPalette.PALETTE_UPPER_X;
    public static final long ALIAS_UPPER_U = ColorPalette.PALETTE_UPPER_W;
    /**
     * From here on, each line copies an alias declared above rather than a palette field. ALIAS_L
     * and ALIAS_K both give PALETTE_UPPER_D, and ALIAS_P and ALIAS_O both give PALETTE_UPPER_K.
     */
    public static final long ALIAS_L = ALIAS_K;
    public static final long ALIAS_P = ALIAS_O;
    public static final long ALIAS_UPPER_G = ALIAS_UPPER_F;
    /**
     * Two hops: ALIAS_UPPER_J gets ALIAS_UPPER_I, which gets ALIAS_A, so all three equal
     * PALETTE_X.
     */
    public static final long ALIAS_UPPER_J = ALIAS_UPPER_I;
    public static final long ALIAS_UPPER_T = ALIAS_UPPER_S;
    /**
     * ALIAS_R matches ALIAS_G (PALETTE_I), ALIAS_UPPER_B matches ALIAS_UPPER_A (PALETTE_UPPER_J),
     * and ALIAS_V matches ALIAS_U (PALETTE_UPPER_R).
     */
    public static final long ALIAS_R = ALIAS_G;
    public static final long ALIAS_UPPER_B = ALIAS_UPPER_A;
    public static final long ALIAS_V = ALIAS_U;
}
