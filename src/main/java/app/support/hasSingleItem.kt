package app.support

/**
 * True only for a collection of exactly one item; null or any other size gives false.
 */
fun Collection<*>?.hasSingleItem(): Boolean = this?.size == 1
