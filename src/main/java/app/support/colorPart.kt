package app.support

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colours the first occurrence of part in this text; text without it is returned unchanged. */
fun SpannableString.colorPart(@ColorRes color: Int, part: String, context: Context): SpannableString {
    val start = indexOf(part)
    if (start >= 0) {
        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}
