package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun runTransactionBlock(l: TransactionOwner, m: TransactionInput, k: CoroutineScope?) {
    suspendCoroutineUninterceptedOrReturn<Any?> { TextRenderUtils.runInTransaction(l, TransactionTask(k, m, null), it) }
}

/**
 * Casts l to TransactionOwnerImpl; any other TransactionOwner throws ClassCastException.
 */
suspend fun runTransactionBlockAlt(l: TransactionOwner, m: TransactionInput, k: CoroutineScope?) {
    (l as TransactionOwnerImpl).runTransaction(DirectTransactionTask(k, m, null))
}
