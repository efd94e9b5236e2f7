/*
 * Shared lambda that accepts Unit and does nothing, used as a default callback.
 */
package app.editprofile

internal val NoOpUnitAction: (Unit) -> Unit = {}
