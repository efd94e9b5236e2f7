/*
 * A null-to-zero helper for Long values, used when mapping JWT timestamps.
 */
package app.analytics3

fun Long?.toLongOrZero() = this ?: 0L
