package app.support

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** Shows [message] in a Material snackbar; the action appears only when both [actionRes] and [listener] are given. */
fun View.showSnackbar(
    message: String,
    duration: Int? = Snackbar.LENGTH_SHORT,
    @StringRes actionRes: Int? = null,
    listener: (() -> Unit)? = null
): Snackbar {
    val snackbar = Snackbar.make(this, message, duration ?: Snackbar.LENGTH_SHORT)
    if (actionRes != null && listener != null) {
        snackbar.setAction(actionRes) { listener() }
    }
    snackbar.show()
    return snackbar
}
