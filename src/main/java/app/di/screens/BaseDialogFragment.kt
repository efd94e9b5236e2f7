/*
 * Base for fragments that take part in a back-press chain and can show one alert dialog at a time.
 * While resumed the fragment registers itself as a filter with its parent fragment or activity,
 * and it also acts as a controller for child filters; isApplied asks the children first and only
 * then its own handleBackPress.
 */
package app.di.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import dialogs.DialogFactory
import app.deeplink.Filter2
import app.deeplink.FilterController
import app.mvvm.BaseViewModel
import app.analytics3.BaseVmFragment

abstract class BaseDialogFragment<VM : BaseViewModel> : BaseVmFragment<VM>(),
    FilterController, Filter2 {

    protected var dialog: AlertDialog? = null

    private val listeners = mutableSetOf<Filter2>()

    abstract fun handleBackPress(): Boolean

    private fun findParentListener(): FilterController? {
        // The parent fragment wins over the activity; if the chosen one isn't a FilterController,
        // registration is skipped.
        return (parentFragment ?: activity) as? FilterController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Re-shows a dialog kept from before the view was destroyed.
        dialog?.show()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onPause() {
        findParentListener()?.removeFilter(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findParentListener()?.addFilter(this)
    }

    // Filter
    final override val isApplied: Boolean get() {
        // The set keeps insertion order, so reversing asks the most recently added child first;
        // the first true stops the search and skips handleBackPress.
        listeners.reversed().forEach {
            if (it.isApplied) {
                return true
            }
        }
        return handleBackPress()
    }

    // FilterController
    override fun addFilter(listener: Filter2) {
        listeners.add(listener)
    }

    override fun removeFilter(listener: Filter2) {
        listeners.remove(listener)
    }


    protected fun showDialog(dialogParams: DialogParams) {
        dialog?.dismiss()
        dialog = null

        dialog = DialogFactory.create(
            requireContext(),
            dialogParams.iconRes,
            dialogParams.title,
            dialogParams.description,
            dialogParams.positiveButtonText,
            dialogParams.negativeButtonText,
            {
                // The current dialog is captured before the callback because the callback may call
                // showDialog and replace the field; the field is cleared only if it still holds
                // the clicked dialog.
                val clicked = dialog
                dialogParams.onPositiveButtonClick.invoke()
                clicked?.dismiss()
                if (dialog === clicked) dialog = null
            },
            {
                dialogParams.onNegativeButtonClick?.invoke()
                dialog?.dismiss()
                dialog = null
            })
    }

}
