/*
 * Holds a replaceable SourceState together with the default coroutine dispatcher, fixed when
 * created.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class SourceHolder {
    public SourceState state;
    public final CoroutineDispatcher context = Dispatchers.getDefault();

    public SourceHolder(SourceState state) {
        this.state = state;
    }
}
