/*
 * Shows a list of plain strings in a RecyclerView, one row per string. Each row inflates the same
 * layout, and its holder writes the string into a single text view.
 */
package app.reverse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import ru.melrano.syrovel.R

class AboutBonusAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutBonusViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_reverse_about_bonus, parent, false)

        return AboutBonusViewHolder(itemView)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns AboutBonusViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AboutBonusAdapter.AboutBonusViewHolder).bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not shown until setItems runs again. An empty list clears every row, and every row is
     * rebound.
     */
    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)

        notifyDataSetChanged()
    }

    inner class AboutBonusViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: String) = with(itemView) {
            findViewById<AppCompatTextView>(ViewIds.tv_about_bonus).text = item
        }
    }

}
