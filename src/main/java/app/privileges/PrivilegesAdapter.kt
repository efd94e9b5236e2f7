/*
 * Shows a list of privilege items, each row with a title, an image and an optional bottom spacer.
 * setItems replaces the whole list and refreshes every row. The spacer flag is copied into each
 * view holder when it is created, so setBottomSpaceVisible should be called before rows are
 * created.
 */
package app.privileges

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesItem
import ru.melrano.syrovel.R

class PrivilegesAdapter : RecyclerView.Adapter<PrivilegesAdapter.PrivilegesViewHolder>() {

    private val items = mutableListOf<PrivilegesItem>()
    private var bottomSpaceVisible = false

    override fun onBindViewHolder(holder: PrivilegesViewHolder, position: Int) =
        holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.my_privileges_item_view, parent, false)
        // The flag is captured here per holder; holders already created keep their old value.
        return PrivilegesViewHolder(view, bottomSpaceVisible)
    }

    override fun getItemCount() = items.size

    fun setItems(collection: Collection<PrivilegesItem>?) {
        items.clear()
        // The non-null assertion makes a null collection throw after the old items are already
        // cleared.
        items.addAll(collection!!)
        notifyDataSetChanged()
    }

    fun setBottomSpaceVisible(visible: Boolean) {
        // No refresh is triggered, so visible rows do not change until new holders are created.
        bottomSpaceVisible = visible
    }


    inner class PrivilegesViewHolder(itemView: View, private val showBottomSpace: Boolean) :
        RecyclerView.ViewHolder(itemView) {

        private val imageView: ImageView = itemView.findViewById(R.id.my_privileges_img)
        private val titleView: TextView = itemView.findViewById(R.id.my_privileges_title)
        private val bottomSpaceView: View =
            itemView.findViewById(R.id.my_privileges_bottom_space)

        fun bind(item: PrivilegesItem) {
            titleView.text = item.title
            val imageObj = item.imageObj
            // Without an image object the placeholder itself is loaded, replacing any image left
            // from a recycled row.
            if (imageObj == null) {
                Glide.with(itemView.context)
                    .load(R.drawable.ic_circle_placeholder)
                    .into(imageView)
            } else {
                Glide.with(itemView.context)
                    .load(imageObj.default)
                    .placeholder(R.drawable.ic_circle_placeholder)
                    .into(imageView)
            }
            // Visibility is set on every bind so recycled views match this holder's flag.
            bottomSpaceView.visibility = if (showBottomSpace) View.VISIBLE else View.GONE
        }
    }
}
