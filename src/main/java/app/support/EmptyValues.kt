/*
 * Keeps one shared string constant that callers can reuse.
 */
package app.support

object EmptyValues {
    val value = ""
}
