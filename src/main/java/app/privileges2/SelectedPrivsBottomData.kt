/*
 * Values shown in the footer beneath the privileges list.
 */
package app.privileges2

data class SelectedPrivsBottomData(
    val selPrivCount: String,
    val selPrivHint: String,
    val sum: Long,
    val nextButtonText: String,
    val isNextButtonEnabled: Boolean
)
