/*
 * ExpandAll is the stateless counterpart of CollapseAll and also compares by identity.
 */
package ui.collapsible

class ExpandAll : CollapsibleEvent()
