/*
 * CollapsibleEvent subtype that carries no data; plain class instances compare by identity.
 */
package ui.collapsible

class CollapseAll : CollapsibleEvent()
