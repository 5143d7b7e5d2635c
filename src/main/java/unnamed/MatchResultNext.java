/*
 * Singleton function reference that advances a Kotlin regex MatchResult to its next match, for
 * places that expect a one-argument function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.MatchResult;

public final class MatchResultNext extends FunctionReferenceImpl implements Function1 {
    public static final MatchResultNext INSTANCE = new MatchResultNext(1, MatchResult.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    @Override
    public final Object invoke(Object p) {
        MatchResult p0 = (MatchResult) p;
        // Yields null once no further match exists.
        return p0.next();
    }

    public MatchResultNext(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
