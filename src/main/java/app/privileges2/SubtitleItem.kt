package app.privileges2

/**
 * A subtitle row above the privileges of the list.
 */
class SubtitleItem(val title: String) : SelectPrivilegesItem()
