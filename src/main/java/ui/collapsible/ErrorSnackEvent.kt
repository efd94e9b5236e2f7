package ui.collapsible

/**
 * A link in the screen's texts was tapped; the view model opens url.
 */
class ErrorSnackEvent(val url: String) : CollapsibleEvent()
