/*
 * Binds each available-rewards entry to a row showing its category name and up to three circular
 * images, and forwards a tap on the row as the item. The base ItemListAdapter supplies inflation
 * and itemSubject. This subclass only names the layout and creates the holder, whose bind chooses
 * which three image slots to load.
 */
package player.tasks

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.support.loadImage
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import ru.cynetro.syrovel.domain.entities.player.playerMain.AvailableRewards
import ru.melrano.syrovel.R

class AvailableRewardsAdapter : ItemListAdapter<AvailableRewards, AvailableRewardsAdapter.AvailableRewardsViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.item_list_available_rewards
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableRewardsViewHolder =
        AvailableRewardsViewHolder(inflateItem(parent))

    inner class AvailableRewardsViewHolder(view: View) : ItemViewHolder<AvailableRewards>(view) {

        override fun bind(item: AvailableRewards, position: Int, viewType: Int) = with(itemView) {

            // The title comes from the reward's category, not from the reward itself.
            findViewById<AppCompatTextView>(R.id.itemTitle).text = item.category.name
            // an empty first image is skipped and the next three are shown
            if (item.images?.getOrNull(0)?.isEmpty() == true) {
                // For a list whose first entry is empty followed by a, b and c, the three icons
                // get a, b and c.
                findViewById<AppCompatImageView>(R.id.itemFirstIcon).loadImage(item.images?.getOrNull(1), circle = true)
                findViewById<AppCompatImageView>(R.id.itemSecondIcon).loadImage(item.images?.getOrNull(2), circle = true)
                findViewById<AppCompatImageView>(R.id.itemThirdIcon).loadImage(item.images?.getOrNull(3), circle = true)
            } else {
                // getOrNull keeps short lists from throwing. For a two-entry list a, b, the icons
                // receive a, b and null, and a null images list passes null to all three.
                findViewById<AppCompatImageView>(R.id.itemFirstIcon).loadImage(item.images?.getOrNull(0), circle = true)
                findViewById<AppCompatImageView>(R.id.itemSecondIcon).loadImage(item.images?.getOrNull(1), circle = true)
                findViewById<AppCompatImageView>(R.id.itemThirdIcon).loadImage(item.images?.getOrNull(2), circle = true)
            }
            // A tap anywhere on the row emits the bound item through the base adapter's
            // itemSubject.
            itemView.setOnClickListener { itemSubject.accept(item) }
        }
    }
}
