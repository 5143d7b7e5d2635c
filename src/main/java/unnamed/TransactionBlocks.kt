/*
 * Runs a transaction on a pointer input scope, passing a task built from the input and an optional
 * coroutine scope. The first function goes through TextRenderUtils with the raw continuation; the
 * second calls runTransaction on the node implementation directly.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun runTransactionBlock(l: PointerInputScope, m: TransactionInput, k: CoroutineScope?) {
    suspendCoroutineUninterceptedOrReturn<Any?> { TextRenderUtils.runInTransaction(l, TransactionTask(k, m, null), it) }
}

/**
 * Casts l to SuspendingPointerInputModifierNodeImpl; any other PointerInputScope throws ClassCastException.
 */
suspend fun runTransactionBlockAlt(l: PointerInputScope, m: TransactionInput, k: CoroutineScope?) {
    (l as SuspendingPointerInputModifierNodeImpl).runTransaction(DirectTransactionTask(k, m, null))
}
