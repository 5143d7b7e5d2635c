// Stand-in for compose-ui's androidx.compose.ui.input.pointer.PointerInputEventHandler, in the shape
// the library copy PointerHandler implements (R8 name: xh1 = PointerInputScope).
package androidx.compose.ui.input.pointer

import kotlin.coroutines.Continuation
import unnamed.xh1

fun interface PointerInputEventHandler {
    fun invoke(scope: xh1, completion: Continuation<Any?>): Any?
}
