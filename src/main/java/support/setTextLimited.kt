package support

import android.widget.TextView

/** Shows [value] cut to at most [maxLength] characters. */
fun TextView.setTextLimited(value: String, maxLength: Int) {
    text = if (value.length > maxLength) value.take(maxLength) else value
}
