/*
 * Java-visible factories; of with a null value equals empty().
 */
@file:JvmName("Optionals")

package app.ui.helpers

fun <D> of(value: D): Optional<D> =
    Optional(value)

fun <D> empty(): Optional<D> =
    Optional(null)
