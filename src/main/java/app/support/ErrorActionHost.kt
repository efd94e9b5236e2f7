package app.support

/**
 * What the error view's button (setCustomError) asks of the host activity: open the error's link, or
 * run the default error action. The host activity (SyrovelActivity) implements it.
 */
interface ErrorActionHost {
    fun openLink(link: String)
    fun onErrorAction()
}
