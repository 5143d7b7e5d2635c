/*
 * A semantics callback that stores, under the handle info key, a selection handle's kind, current
 * position, side, and whether that position is specified.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionEventHandler implements Function1<Object, Object>
{
    public final PositionSource source;
    public final boolean isStart;
    public final boolean isLeft;

    public SelectionEventHandler(final PositionSource source, final boolean isStart, final boolean isLeft) {
        this.source = source;
        this.isStart = isStart;
        this.isLeft = isLeft;
    }

    @Override
    public final Object invoke(final Object o) {
        final SemanticsConfig config = (SemanticsConfig)o;
        // The position is read on each call, not at construction, so every update sees the
        // source's latest value.
        final long position = this.source.position();
        // The last flag is false when the packed position is the unspecified marker
        config.set(HandleSemantics.handleInfoKey, new HandleInfo(this.isStart ? HandleKind.SelectionStart : HandleKind.SelectionEnd, position, this.isLeft ? HandleAnchor.Left : HandleAnchor.Right, (0x7fffffff7fffffffL & position) != 9205357640488583168L));
        return Unit.INSTANCE;
    }
}
