/*
 * Fills one advantage row by loading the item's icon into imageIcon, with a placeholder drawable
 * shown meanwhile, and setting the title to the item's message. Both views are looked up by id on
 * every bind.
 */
package offers.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import ru.cynetro.syrovel.domain.entities.ecoSystem.Advantages
import ru.melrano.syrovel.R

class AdvantageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(advantageItem: Advantages.AdvantageItem) {
        itemView.findViewById<ImageView>(ViewIds.imageIcon)
            .loadImage(advantageItem.icon, placeholderRes = R.drawable.ef_image_placeholder)
        itemView.findViewById<TextView>(ViewIds.title).text = advantageItem.message
    }
}
