/*
 * Sealed root of the collapse events; its subtypes must be declared in this package and module.
 */
package ui.collapsible

sealed class CollapsibleEvent
