/*
 * Lists the actions that an error dialog's close can trigger.
 */
package app.errordialog

enum class CloseBehaviour {
    Close, GoBack, GoToMain
}
