package app.editprofile

import android.util.Base64
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * The edit-profile screen's avatar picker: show() opens the system image chooser; the chosen image
 * goes to onPicked Base64-encoded, the form the avatar request carries. Built while the fragment is
 * constructed, as registerForActivityResult requires.
 */
class AvatarPicker(private val fragment: Fragment, private val onPicked: (String) -> Unit) {

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        // A cancelled chooser gives no uri and changes nothing.
        uri ?: return@registerForActivityResult
        val bytes = fragment.requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: return@registerForActivityResult
        onPicked(Base64.encodeToString(bytes, Base64.NO_WRAP))
    }

    fun show() {
        launcher.launch("image/*")
    }

    /** The chooser is another activity; there is no window of ours to close. */
    fun dismiss() {}
}
