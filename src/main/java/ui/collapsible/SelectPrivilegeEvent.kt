package ui.collapsible

import app.privileges2.SelectPrivilegesItemRegular

/**
 * A privilege row was ticked; the view model selects it if the limits allow.
 */
class SelectPrivilegeEvent(val item: SelectPrivilegesItemRegular) : CollapsibleEvent()
