/*
 * Carries the target collapsed flag; as a data class, events with equal flags compare equal.
 */
package ui.collapsible

data class ToggleCollapsed(val isCollapsed: Boolean) : CollapsibleEvent()
