/*
 * A predicate that returns Boolean.TRUE when a KeyedItem's key is absent from store.entries, and
 * FALSE otherwise. Both mode branches perform the same check.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotInMapPredicate extends Lambda<Object> implements Function1<Object, Object> {
    public final int mode;
    public final KeyedStore store;

    public NotInMapPredicate(KeyedStore store, int mode) {
        super(1);
        this.mode = mode;
        this.store = store;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object item) {
        switch (this.mode) {
            case 0:
                KeyedItem keyedItem = (KeyedItem) item;
                // getClass() makes a null item fail with NullPointerException before the map
                // lookup.
                keyedItem.getClass();
                return Boolean.valueOf(!this.store.entries.containsKey(keyedItem.key));
            default:
                KeyedItem keyedItem2 = (KeyedItem) item;
                keyedItem2.getClass();
                return Boolean.valueOf(!this.store.entries.containsKey(keyedItem2.key));
        }
    }
}
