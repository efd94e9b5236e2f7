package app.support

import android.widget.TextView

/**
 * Sets the text; a "#BON#" mark in it is drawn as the bonus icon (see insertInlineIcon).
 */
fun TextView.setTextWithIcon(text: String?) {
    this.text = text
    if (text?.contains("#BON#") == true) insertInlineIcon()
}
