/*
 * A four-value data class tuple whose out variance lets it widen to supertype parameters.
 */
package app.support

data class Quadruple<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)
