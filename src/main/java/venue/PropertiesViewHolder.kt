/*
 * Renders a PropertiesBlock as one text. Each entry is a bold "key: " followed by its value, with
 * a blank line between entries. An empty property list hides the item.
 */
package venue

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventBlock

class PropertiesViewHolder(itemView: View) : DetailedEventViewHolder(itemView) {

    override fun bind(detailedEventBlock: DetailedEventBlock) {
        val block = detailedEventBlock as DetailedEventBlock.PropertiesBlock
        val text = SpannableStringBuilder()
        // The span's end is the length after appending the key label, so the bold covers exactly
        // "key: ". For example, key "Age" on empty text spans 0 to 5.
        block.properties.forEach { property ->
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                text.length,
                text.append("${property.key}: ").length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text.append("${property.value}\n\n")
        }
        // Drop the separator after the last property
        if (text.isNotEmpty()) {
            // Every entry ends with two newlines, so these are always the last two characters.
            text.replace(text.length - 2, text.length, "")
        }
        itemView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(ViewIds.textViewProperties).text = text
    }
}
