package unnamed;

/**
 * Base for types carrying one value fixed at construction.
 */
public abstract class ValueHolder
{
    public final Object value;

    public ValueHolder(final Object value) {
        this.value = value;
    }
}
