/*
 * Carries a dialog's title, button texts, optional icon and description, and click callbacks.
 */
package app.di.screens

data class DialogParams(
    val iconRes: Int? = null,
    val title: String,
    val description: String? = null,
    val positiveButtonText: String,
    val negativeButtonText: String? = null,
    val onPositiveButtonClick: () -> Unit,
    val onNegativeButtonClick: (() -> Unit)? = null
)
