/*
 * Binds one paragraph: it always sets the body text and shows the subtitle only when it has
 * content.
 */
package offers.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.ecoSystem.Paragraph

class ParagraphViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(paragraph: Paragraph) {
        with(itemView) {
            // A null, empty or whitespace-only subtitle is set to GONE so it takes no space.
            // Otherwise it is made VISIBLE again, because a recycled row may have been hidden by
            // an earlier bind.
            if (paragraph.subtitle.isNullOrBlank()) findViewById<TextView>(ViewIds.subtitle).visibility = View.GONE else {
                findViewById<TextView>(ViewIds.subtitle).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.subtitle).text = paragraph.subtitle
            }
            findViewById<TextView>(ViewIds.body).text = paragraph.body
        }
    }
}
