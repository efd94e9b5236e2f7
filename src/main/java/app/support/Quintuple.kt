/*
 * The five-value data class tuple that combineLatest2 emits, covariant in every type parameter.
 */
package app.support

data class Quintuple<out A, out B, out C, out D, out E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)
