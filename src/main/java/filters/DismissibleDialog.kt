package filters

/**
 * Callers get the callback run and the dialog dismissed straight away, not on a later dismiss.
 */
interface DismissibleDialog {
    // Runs the callback first, then dismisses the dialog.
    fun setOnDismissListener(doOnDismiss: () -> Unit) {
        doOnDismiss()
        dismiss()
    }

    fun dismiss()

    // Closes the dialog; by default the same as dismiss.
    fun close() {
        dismiss()
    }

    fun showMessage(message: String) {
        // empty by default
    }
}
