/*
 * Precomputes an easing curve as 101 samples and answers queries by linear interpolation between
 * neighbouring samples. The static block treats the curve as a cubic Bézier with control x values
 * 0.175 and 0.35 and y values 0.5 and 1. For each x step of 0.01 it bisects the curve parameter to
 * find the matching y. solveEasing clamps its input, finds the bracketing pair of samples and
 * returns the interpolated value together with the local slope.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public abstract class CubicBezierEasing
{
    public static final float[] easingTable = new float[101];

    static {
        final float[] timeTable = new float[101];
        float low = 0.0f;
        float timeLow = 0.0f;
        // low is not reset between samples. The targets only grow, so the parameter found for the
        // previous sample stays a valid lower bound and shortens each bisection.
        for (int i = 0; i < 100; i++) {
            final float target = i / 100.0f;
            // Bisect the curve parameter until its x value matches the sample
            float high = 1.0f;
            float t;
            float oneMinusT;
            float weight;
            float cube;
            while (true) {
                t = (high - low) / 2.0f + low;
                oneMinusT = 1.0f - t;
                weight = t * 3.0f * oneMinusT;
                cube = t * t * t;
                final float x = (t * 0.35000002f + oneMinusT * 0.175f) * weight + cube;
                if (Math.abs(x - target) < 1e-05) {
                    break;
                }
                if (x > target) {
                    high = t;
                    continue;
                }
                low = t;
            }
            easingTable[i] = (oneMinusT * 0.5f + t) * weight + cube;
            float timeHigh = 1.0f;
            float s;
            float oneMinusS;
            float timeWeight;
            float timeCube;
            // Inverse mapping: bisects for the parameter whose y equals the sample and records
            // that parameter's x value.
            while (true) {
                s = (timeHigh - timeLow) / 2.0f + timeLow;
                oneMinusS = 1.0f - s;
                timeWeight = s * 3.0f * oneMinusS;
                timeCube = s * s * s;
                final float y = (oneMinusS * 0.5f + s) * timeWeight + timeCube;
                if (Math.abs(y - target) < 1e-05) {
                    break;
                }
                if (y > target) {
                    timeHigh = s;
                    continue;
                }
                timeLow = s;
            }
            timeTable[i] = (s * 0.35000002f + oneMinusS * 0.175f) * timeWeight + timeCube;
        }
        timeTable[100] = 1.0f;
        easingTable[100] = 1.0f;
    }

    public static FlingResult solveEasing(final float n) {
        float slope = 0.0f;
        float value = 1.0f;
        final float k = RangesKt.coerceIn(n, 0.0f, 1.0f);
        // Example: k = 0.255 gives index 25, slope (table[26] - table[25]) / 0.01 and value
        // table[25] + 0.005 * slope. For k = 1 the branch is skipped, and the result is value 1
        // with slope 0.
        final int index = (int)(100.0f * k);
        if (index < 100) {
            final float start = index / 100.0f;
            final int next = index + 1;
            final float[] table = CubicBezierEasing.easingTable;
            final float startValue = table[index];
            slope = (table[next] - startValue) / (next / 100.0f - start);
            value = (k - start) * slope + startValue;
        }
        return new FlingResult(value, slope);
    }
}
