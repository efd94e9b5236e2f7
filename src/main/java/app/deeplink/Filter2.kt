/*
 * Marks a filter that can report whether it is currently applied.
 */
package app.deeplink

interface Filter2 {
    val isApplied: Boolean
}
