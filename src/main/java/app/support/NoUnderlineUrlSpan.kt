/*
 * URL span whose link styling applies only when removeUnderline is set.
 */
package app.support

import android.text.TextPaint
import android.text.style.URLSpan

class NoUnderlineUrlSpan(url: String, private val removeUnderline: Boolean) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        // When removeUnderline is false, the paint is left as it is, so there is neither link
        // color nor underline.
        if (removeUnderline) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
