/*
 * Lists PrivilegesSpecialItem entries in a RecyclerView, each row showing a title, a description
 * and an image. Items only accumulate through addItems and are never removed. Each row's image is
 * loaded from its URL by Glide, with a placeholder shown meanwhile.
 */
package privileges

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesSpecialItem
import ru.melrano.syrovel.R

class PrivilegesSpecialAdapter : RecyclerView.Adapter<PrivilegesSpecialAdapter.SpecialItemViewHolder>() {

    private val items: ArrayList<PrivilegesSpecialItem> = arrayListOf()

    override fun onBindViewHolder(holder: SpecialItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.my_privileges_special_item_view, parent, false)
        return SpecialItemViewHolder(view)
    }

    /**
     * Appends rather than replaces, so passing the same collection twice shows each item twice;
     * notifyDataSetChanged then redraws every row.
     */
    fun addItems(speicalList: Collection<PrivilegesSpecialItem>) {
        items.addAll(speicalList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    inner class SpecialItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageView: ImageView = itemView.findViewById(R.id.image)
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val descriptionView: TextView = itemView.findViewById(R.id.description)

        fun bind(item: PrivilegesSpecialItem) {
            titleView.text = item.title
            descriptionView.text = item.description

            // Glide loads imageURL into this row's ImageView and shows ic_circle_placeholder until
            // the image arrives, so a recycled row does not keep a stale picture during loading.
            Glide
                .with(itemView.context)
                .load(item.imageURL)
                .placeholder(R.drawable.ic_circle_placeholder)
                .into(imageView)
        }
    }
}
