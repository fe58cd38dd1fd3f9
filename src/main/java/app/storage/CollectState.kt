/*
 * The result type is Any?, so each implementation decides what collect hands back.
 */
package app.storage

/** A source whose collect suspends while it delivers values; CollectContinuation re-enters it. */
interface CollectState {
    suspend fun collect(): Any?
}
