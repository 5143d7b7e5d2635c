/*
 * Function object for integer min: invoke narrows both Number arguments with intValue and returns
 * the smaller, boxed as Integer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.math.MathKt;

public final class MinFunction extends FunctionReferenceImpl implements Function2 {
    public static final MinFunction MIN = new MinFunction(2, MathKt.class, "min", "min(II)I", 1);

    @Override
    public final Object invoke(Object left, Object right) {
        int leftValue = ((Number) left).intValue();
        int rightValue = ((Number) right).intValue();
        if (leftValue < rightValue) {
            return Integer.valueOf(leftValue);
        }
        return Integer.valueOf(rightValue);
    }

    public MinFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
