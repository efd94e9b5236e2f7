/*
 * Binds game rewards to rows with an icon, a title and a subtitle, choosing the layout of the
 * texts by the reward's numeric type. The holder records the subtitle's layout defaults once when
 * it is created. Every bind restores those defaults before the type branch changes anything, so
 * recycled rows never inherit another type's hidden title, line limit or margin. A tap on the row
 * emits the reward through itemSubject.
 */
package player.tasks

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.support.capitalize
import app.support.dpToPxRounded
import app.support.loadImage
import app.support.setMargins2
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import ru.cynetro.syrovel.domain.entities.player.gameDetails.Rewards
import ru.melrano.syrovel.R

class RewardsAdapter : ItemListAdapter<Rewards, RewardsAdapter.RewardsViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.item_game_detial_rewards
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardsViewHolder =
        RewardsViewHolder(inflateItem(parent))

    inner class RewardsViewHolder(view: View) : ItemViewHolder<Rewards>(view) {

        // The values are read from the freshly inflated layout, so they reflect the XML defaults
        // rather than any change made by a later bind.
        private val defaultSubTitleMaxLines = view.findViewById<TextView>(R.id.itemSubTitle).maxLines
        // Falls back to 0 when the subtitle's layout params carry no margins.
        private val defaultSubTitleTopMargin =
            (view.findViewById<TextView>(R.id.itemSubTitle).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        override fun bind(item: Rewards, position: Int, viewType: Int) = with(itemView) {

            // Without this reset, a holder that first bound type 17006 and is reused for a 17003
            // item would keep its title hidden.
            findViewById<AppCompatTextView>(R.id.itemTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.itemSubTitle).maxLines = defaultSubTitleMaxLines
            findViewById<TextView>(R.id.itemSubTitle).setMargins2(top = defaultSubTitleTopMargin)
            // Three type codes get dedicated handling, and every other value, including unlisted
            // ones, takes the else branch.
            when (item.type) {
                // The title row is hidden, and the capitalized name moves into the subtitle with
                // up to three lines and a 12 dp top margin.
                17006L -> {
                    findViewById<AppCompatImageView>(R.id.itemIcon).loadImage(item.image)
                    findViewById<AppCompatTextView>(R.id.itemTitle).visibility = View.GONE
                    findViewById<TextView>(R.id.itemSubTitle).text = item.name.capitalize()
                    findViewById<TextView>(R.id.itemSubTitle).maxLines = 3
                    findViewById<TextView>(R.id.itemSubTitle).setMargins2(top = 12.dpToPxRounded())
                }
                // Keeps the title for the name and shows a fixed bonuses string from resources as
                // the subtitle.
                17003L -> {
                    findViewById<AppCompatImageView>(R.id.itemIcon).loadImage(item.image)
                    findViewById<AppCompatTextView>(R.id.itemTitle).text = item.name.capitalize()
                    findViewById<TextView>(R.id.itemSubTitle).text = context.getString(R.string.prizes_category_item_bonuses)
                }
                // Same as the first branch except that the subtitle keeps its default maxLines.
                17015L -> {
                    findViewById<AppCompatImageView>(R.id.itemIcon).loadImage(item.image)
                    findViewById<AppCompatTextView>(R.id.itemTitle).visibility = View.GONE
                    findViewById<TextView>(R.id.itemSubTitle).text = item.name.capitalize()
                    findViewById<TextView>(R.id.itemSubTitle).setMargins2(top = 12.dpToPxRounded())
                }
                else -> {
                    // The subtitle shows the category name, which is null when the reward has no
                    // category.
                    findViewById<AppCompatImageView>(R.id.itemIcon).loadImage(item.image)
                    findViewById<AppCompatTextView>(R.id.itemTitle).text = item.name.capitalize()
                    findViewById<TextView>(R.id.itemSubTitle).text = item.category?.name
                }
            }
            // Taps on the whole row emit the bound reward.
            itemView.setOnClickListener { itemSubject.accept(item) }
        }
    }
}
