// Stand-ins for compose-foundation gesture internals used by the library copy PointerHandler, and the
// NavHostController type of ComposeBlockLambda: gv.m = awaitEachGesture, n82.c = detectTapGestures$default,
// PointerLayoutNode = the layout node ut.d0 returns (F = its coordinates), u7/qi/hp1/f12/x02/ge/y10 = the
// gesture lambdas (kept as plain argument holders), w7/eb2/cb2/cp0/h12/n52/TextContextMenuGestureNode/w92 =
// the modifier nodes and text states they belong to. The stand-in UI has no pointer input, so the gesture loops end at once.
package unnamed

import kotlin.coroutines.Continuation

open class LayoutCoordinates

class PointerLayoutNode {
    @JvmField val F: LayoutCoordinates = LayoutCoordinates()
}

object gv {
    /**
     * The block is never run and Unit returns at once; the real awaitEachGesture runs it gesture
     * after gesture until the coroutine is cancelled.
     */
    @JvmStatic fun m(scope: PointerInputScope, block: Any?, completion: Continuation<Any?>): Any? = Unit
}

object n82 {
    @JvmStatic fun c(scope: PointerInputScope, onPress: Any?, onTap: Any?, completion: Continuation<Any?>, mask: Int): Any? = Unit
}

class w7
class cb2
class cp0
class eb2 { @JvmField var y: cb2? = null; @JvmField var z: cp0? = null }
class h12
class n52
class TextContextMenuGestureNode
class w92
class NavHostController
class u7(owner: w7?, completion: Any?, kind: Int)
class qi {
    constructor(holder: kotlin.jvm.internal.Ref.ObjectRef<*>, controller: cp0?, textState: cb2?, completion: Any?)
    constructor(owner: n52, completion: Any?)
}
class ge(callback: Function0<*>, kind: Int)
class hp1(callback: Function1<*, *>, completion: Any?, kind: Int)
class f12(owner: h12, completion: Any?)
class x02(owner: h12, kind: Int)
class y10(scope: PointerInputScope, owner: w92, completion: Any?, kind: Int)
