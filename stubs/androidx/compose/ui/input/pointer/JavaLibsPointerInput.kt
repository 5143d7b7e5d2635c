// Stand-in for compose-ui's androidx.compose.ui.input.pointer.PointerInputEventHandler, in the shape
// the library copy PointerHandler implements (R8 names: xh1 = PointerInputScope, qv = Continuation).
package androidx.compose.ui.input.pointer

import unnamed.qv
import unnamed.xh1

fun interface PointerInputEventHandler {
    fun invoke(scope: xh1, completion: qv): Any?
}
