package app.support

import android.text.SpannableString
import android.widget.TextView
import androidx.annotation.ArrayRes

/**
 * Shows the items of a string array one after another; each item is handed to [style] as its own
 * SpannableString first, so a caller can style (e.g. link) the items it recognises.
 */
fun TextView.setTextFromArray(@ArrayRes arrayRes: Int, style: (SpannableString) -> Unit) {
    text = resources.getStringArray(arrayRes).asSequence()
        .map { item -> SpannableString(item).also(style) }
        .concatSpannables()
}
