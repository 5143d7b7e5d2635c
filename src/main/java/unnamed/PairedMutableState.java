/*
 * Holds two mutable values that both start as the constructor's object. Only the first value is
 * replaced here, and attach and detach keep no host state.
 */
package unnamed;

public final class PairedMutableState extends PairedStateBase
{
    public final MutableValue firstState;
    public final MutableValue secondState;

    public PairedMutableState(final Object o) {
        super(1);
        this.firstState = StateFactory.mutableValueOf(o);
        this.secondState = StateFactory.mutableValueOf(o);
    }

    @Override
    public Object getFirstValue() {
        return this.firstState.getValue();
    }

    @Override
    public Object getSecondValue() {
        return this.secondState.getValue();
    }

    /**
     * Writes firstState only; secondState keeps whatever value it was last given.
     */
    @Override
    public void setFirstValue(final Object value) {
        this.firstState.setValue(value);
    }

    @Override
    public void attach(final TransitionHost host) {
    }

    @Override
    public void detach() {
    }
}
