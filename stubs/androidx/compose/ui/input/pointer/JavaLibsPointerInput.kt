// Stand-in for compose-ui's androidx.compose.ui.input.pointer.PointerInputEventHandler, in the shape
// the library copy PointerHandler implements.
package androidx.compose.ui.input.pointer

import kotlin.coroutines.Continuation
import unnamed.PointerInputScope

fun interface PointerInputEventHandler {
    /**
     * Takes the scope and continuation as plain parameters, unlike compose-ui's suspend extension
     * PointerInputScope.invoke().
     */
    fun invoke(scope: PointerInputScope, completion: Continuation<Any?>): Any?
}
