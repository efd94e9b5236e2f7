/*
 * Declares a target for nullable values: a suspending send and a non-suspending offer.
 */
package channel

interface Sink {
    suspend fun send(value: Any?)

    fun offer(value: Any?)
}
