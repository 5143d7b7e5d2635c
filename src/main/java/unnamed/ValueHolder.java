package unnamed;

/**
 * Base for types carrying one value, set at construction and replaceable later (LifecycleJobObserver
 * keeps its running job here).
 */
public abstract class ValueHolder
{
    public Object value;

    public ValueHolder(final Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
