/*
 * Binds main-block entries to RecyclerView rows that show a title, a description and a
 * center-cropped, corner-rounded picture loaded with Glide. setItems copies the incoming entries
 * into the adapter's own list and refreshes every row. A row click passes the entry's id to
 * whichever callback setOnClick stored most recently, and that callback is read through getOnClick
 * at the moment of the click.
 */
package app.partners

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.resolveMediaUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockItem
import ru.melrano.syrovel.R
import app.support.dpToPx

class MainBlockAdapter2 : RecyclerView.Adapter<MainBlockAdapter2.MainBlockViewHolder>() {

    /**
     * The adapter owns this copy, so later changes to the list passed into setItems do not reach
     * it.
     */
    private val items = mutableListOf<MainBlockItem>()
    private var onClick: ((String) -> Unit)? = null

    inner class MainBlockViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(blockItem: MainBlockItem) {
            itemView.run {
                findViewById<TextView>(ViewIds.textViewTitle).text = blockItem.title
                findViewById<TextView>(ViewIds.textViewDescription).text = blockItem.description

                Glide.with(itemView.context)
                    .load(resolveMediaUrl(blockItem.image, itemView.context))
                    .placeholder(R.drawable.bg_common_picture_placeholder)
                    .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                    .into(findViewById<ImageView>(ViewIds.imageViewPicture))

                setOnClickListener { onItemClicked(blockItem, it) }
            }
        }

        private fun onItemClicked(blockItem: MainBlockItem, view: View) {
            // The callback is looked up on every click, so calling setOnClick later also changes
            // rows that are already bound; with a null callback a click does nothing.
            getOnClick()?.invoke(blockItem.id)
        }
    }

    fun setItems(items: List<MainBlockItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    private fun resizeItemView(view: View) {
        view.updateLayoutParams<ViewGroup.LayoutParams> {
            // The width comes from the system display metrics, not from the parent. On a 1080 px
            // wide display each row becomes 1004 px wide (1080 × 0.93 = 1004.4, truncated).
            width = (Resources.getSystem().displayMetrics.widthPixels * 0.93).toInt()
        }
    }

    fun setOnClick(e: ((String) -> Unit)?) {
        onClick = e
    }

    fun getOnClick() = onClick

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MainBlockViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_list_games_item, parent, false)

        // With more than one item, rows are narrowed to 93% of the screen width; with one item,
        // the layout's own width stays. The count is checked when each holder is created, so
        // holders made earlier keep the width they got then.
        if (itemCount > 1) {
            resizeItemView(view)
        }
        return MainBlockViewHolder(view)
    }

    override fun onBindViewHolder(holder: MainBlockViewHolder, position: Int) =
        holder.bind(items[position])

    companion object
}
