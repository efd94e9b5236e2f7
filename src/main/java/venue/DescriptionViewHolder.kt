/*
 * Shows an event's HTML description, collapsed to LINE_LIMIT lines behind an expand/collapse
 * toggle. bind stores the text, renders it, and uses pageCount to decide whether the toggle is
 * needed. setExpanded then switches the max lines, the text and the toggle label. Each toggle
 * click flips the stored expanded flag through setExpanded. description and expanded persist
 * across binds of the recycled holder, so bind must run before any toggle click.
 */
package venue

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.setHtmlText
import app.support.setMargins2
import app.support.pageCount
import app.support.truncateByPage
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventBlock
import ru.melrano.syrovel.R

class DescriptionViewHolder(itemView: View) : DetailedEventViewHolder(itemView) {

    /**
     * Full text of the last bound block. Expanding re-renders from this, because collapsing
     * replaces the view's text with a truncated copy.
     */
    private var description: String? = null
    private var expanded = false
    /**
     * Read once from the inflated layout, so bind can restore it on this recycled view after a
     * short description has set a smaller margin. It is 0 when the layout params carry no margins.
     */
    private val defaultBottomMargin =
        (itemView.findViewById<TextView>(ViewIds.textViewDescription).layoutParams as? ViewGroup.MarginLayoutParams)
            ?.bottomMargin ?: 0

    private fun onToggleClicked(view: View) {
        setExpanded(!expanded)
    }

    private fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        with(itemView) {
            if (expanded) {
                findViewById<TextView>(ViewIds.textViewDescription).maxLines = Int.MAX_VALUE
                findViewById<TextView>(ViewIds.textViewDescription).setHtmlText(description)
                findViewById<TextView>(ViewIds.textViewDescriptionExpand).text =
                    itemView.context.getString(R.string.event_card_description_collapse)
            } else {
                findViewById<TextView>(ViewIds.textViewDescription).maxLines = LINE_LIMIT
                // Truncates whatever the view currently shows. After an expand, that is the full
                // description.
                findViewById<TextView>(ViewIds.textViewDescription).setHtmlText(
                    findViewById<TextView>(ViewIds.textViewDescription).text.toString().truncateByPage(LINE_LIMIT)
                )
                findViewById<TextView>(ViewIds.textViewDescriptionExpand).text =
                    itemView.context.getString(R.string.event_card_description_expand)
            }
        }
    }

    override fun bind(detailedEventBlock: DetailedEventBlock) {
        val block = detailedEventBlock as DetailedEventBlock.DescriptionBlock
        with(itemView) {
            // A blank text hides the whole item, but every step below still runs and the stored
            // state is still updated.
            visibility = if (block.text.isBlank()) View.GONE else View.VISIBLE
            description = block.text
            findViewById<TextView>(ViewIds.textViewDescription).setHtmlText(description)
            // Short descriptions are shown in full without the expand toggle
            if (findViewById<TextView>(ViewIds.textViewDescription).text.toString().pageCount() <= LINE_LIMIT) {
                setExpanded(true)
                findViewById<TextView>(ViewIds.textViewDescriptionExpand).visibility = View.GONE
                findViewById<TextView>(ViewIds.textViewDescription).setMargins2(
                    bottom = resources.getDimensionPixelSize(R.dimen.indent_less_than_normal)
                )
            } else {
                setExpanded(false)
                findViewById<TextView>(ViewIds.textViewDescriptionExpand).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.textViewDescription).setMargins2(
                    bottom = defaultBottomMargin
                )
            }
            findViewById<TextView>(ViewIds.textViewDescriptionExpand).setOnClickListener { onToggleClicked(it) }
        }
    }

    companion object {
        private const val LINE_LIMIT = 7
    }
}
