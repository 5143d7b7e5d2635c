/*
 * Packs two floats into one long and prints them back out, with UNSPECIFIED holding both halves as
 * NaN.
 */
package unnamed;

public abstract class InlineDensity {
    public static final int STABILITY;
    public static final long UNSPECIFIED;

    static {
        STABILITY = 0;
        UNSPECIFIED = packFloats(Float.NaN, Float.NaN);
    }

    // Density goes into the high 32 bits, font scale into the low 32 bits.
    public static final long packFloats(float density, float fontScale) {
        long densityBits = Float.floatToRawIntBits(density);
        return (Float.floatToRawIntBits(fontScale) & 4294967295L) | (densityBits << 32);
    }

    public static final String describeDensity(long density) {
        // Reverses packFloats: the high half is shifted down and the low half is masked, then each
        // half is read back as float bits.
        return "InlineDensity(density=" + Float.intBitsToFloat((int) (density >> 32)) + ", fontScale=" + Float.intBitsToFloat((int) (density & 4294967295L)) + ")";
    }
}
