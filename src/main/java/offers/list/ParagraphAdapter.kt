/*
 * Shows paragraphs through ParagraphViewHolder, with one inflated item layout per row. setItems
 * copies the given list into the adapter's own list, replacing any earlier contents, and signals a
 * full data change so every visible row is bound again.
 */
package offers.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.syrovel.domain.entities.ecoSystem.Paragraph
import ru.melrano.syrovel.R

class ParagraphAdapter: RecyclerView.Adapter<ParagraphViewHolder>()  {

    private val items = ArrayList<Paragraph>()

    override fun onBindViewHolder(holder: ParagraphViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParagraphViewHolder {
        return ParagraphViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_offer_paragraph_es, parent, false)
        )
    }

    override fun getItemCount() = items.size

    fun setItems(newItems: List<Paragraph>) {
        this.items.clear()
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }
}
