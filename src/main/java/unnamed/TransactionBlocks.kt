package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun runTransactionBlock(l: TransactionOwner, m: TransactionInput, k: CoroutineScope?) {
    TextRenderUtils.runInTransaction(l, TransactionTask(k, m, null))
}

/**
 * Casts l to TransactionOwnerImpl; any other TransactionOwner throws ClassCastException.
 */
suspend fun runTransactionBlockAlt(l: TransactionOwner, m: TransactionInput, k: CoroutineScope?) {
    (l as TransactionOwnerImpl).runTransaction(DirectTransactionTask(k, m, null))
}
