package ui.collapsible

import app.privileges2.SelectPrivilegesItemRegular

/**
 * A selected privilege row was unticked.
 */
class DeselectPrivilegeEvent(val item: SelectPrivilegesItemRegular) : CollapsibleEvent()
