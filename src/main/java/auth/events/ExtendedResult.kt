/*
 * Base result carrying an integer code, a value and an extra payload.
 */
package auth.events

abstract class ExtendedResult<R, T>(val code: Int, val value: R, val extra: T)
