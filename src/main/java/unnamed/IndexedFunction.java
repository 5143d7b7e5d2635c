/*
 * A one-argument function that applies a stored int to an IntResolver and picks the resolver
 * method by caseIndex.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexedFunction extends Lambda<Object> implements Function1<Object, Object>
{
    public final int argument;
    public final int caseIndex;

    public IndexedFunction(final int argument, final int caseIndex) {
        // The 1 passed to Lambda is the function's arity.
        super(1);
        this.caseIndex = caseIndex;
        this.argument = argument;
    }

    @Override
    public final Object invoke(final Object o) {
        final int caseIndex = this.caseIndex;
        final int argument = this.argument;
        switch (caseIndex) {
            // Any caseIndex outside 0 to 3 calls resolveAlternate. Cases 0 to 3 all call resolve
            // with the same argument.
            default: {
                return ((IntResolver)o).resolveAlternate(argument);
            }
            case 3: {
                return ((IntResolver)o).resolve(argument);
            }
            case 2: {
                return ((IntResolver)o).resolve(argument);
            }
            case 1: {
                return ((IntResolver)o).resolve(argument);
            }
            case 0: {
                return ((IntResolver)o).resolve(argument);
            }
        }
    }
}
