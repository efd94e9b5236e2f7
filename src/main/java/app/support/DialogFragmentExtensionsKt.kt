package app.support

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Use for an attempt to show [DialogFragment] avoiding an existing dialog.
 */
fun FragmentManager.showDialogIfAbsent(
    dialogFragment: DialogFragment,
    fragmentTag: String = dialogFragment.javaClass.name
) {
    // The tag defaults to the dialog's class name, so a second dialog of the same class is not
    // shown.
    if (findFragmentByTag(fragmentTag) == null)
        dialogFragment.show(this, fragmentTag)
}
