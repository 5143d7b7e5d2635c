/*
 * Lets a Java class extend ContinuationImpl to hold a suspend function's state, passing the
 * caller's continuation up.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * kotlin.coroutines.jvm.internal.ContinuationImpl under its first-commit name: the state frame of a
 * suspend function (Kotlin can't subclass it, Java can).
 */
public abstract class ResumableStep extends ContinuationImpl {
    public ResumableStep(Continuation completion) {
        super(completion);
    }
}
