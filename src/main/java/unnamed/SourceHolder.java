package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SourceHolder {
    public SourceState state;
    /**
     * Always the default dispatcher. Only state can be replaced.
     */
    public final CoroutineDispatcher context = TaskDispatchers.DEFAULT;

    public SourceHolder(SourceState state) {
        this.state = state;
    }
}
