package app.support

import android.text.SpannableString
import android.widget.TextView
import androidx.annotation.ArrayRes

/**
 * Shows the pieces of a string array one after another. Each piece is handed to [styler] as its
 * own SpannableString first, so a style can be set on a whole piece (see applyLinkStyle).
 */
fun TextView.setTextFromArray(@ArrayRes arrayRes: Int, styler: (SpannableString) -> Unit) {
    text = resources.getStringArray(arrayRes).asSequence()
        .map { piece -> SpannableString(piece).also(styler) }
        .concatSpannables()
}
