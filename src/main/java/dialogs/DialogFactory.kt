package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.brivozo.tooltip.TooltipData

object DialogFactory {

    /**
     * Builds and shows an alert. A null icon, description or negative text leaves that part out;
     * each button calls its callback.
     */
    fun create(
        context: Context,
        iconRes: Int?,
        title: String,
        description: String?,
        positiveButtonText: String,
        negativeButtonText: String?,
        onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: () -> Unit
    ): AlertDialog = AlertDialog.Builder(context).apply {
        iconRes?.let { setIcon(it) }
        setTitle(title)
        description?.let { setMessage(it) }
        setPositiveButton(positiveButtonText) { _, _ -> onPositiveButtonClick() }
        negativeButtonText?.let { setNegativeButton(it) { _, _ -> onNegativeButtonClick() } }
    }.show()

    /**
     * Shows the tooltip's message with its icon as a dialog that a tap outside closes.
     */
    fun createTooltipDialog(context: Context, data: TooltipData): AlertDialog = AlertDialog.Builder(context)
        .setIcon(data.iconRes)
        .setMessage(data.message)
        .setCancelable(true)
        .show()
}
