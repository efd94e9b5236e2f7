/*
 * Base result carrying only an integer code and a value.
 */
package auth.events

abstract class ValueResult<R>(val code: Int, val value: R)
