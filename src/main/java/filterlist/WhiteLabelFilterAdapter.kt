/*
 * Shows FilterItems as chips whose selected state mirrors each item's isSelected flag. A click
 * flips both the chip and the item, then emits the item through the inherited itemSubject.
 * getSelectedValues collects the value of each selected item. clearSelection resets every flag and
 * rebinds.
 */
package filterlist

import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.item_white_label_choose_filter.view.*
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import ru.cynetro.syrovel.domain.entities.whiteLabel.FilterItems
import ru.melrano.syrovel.R

class WhiteLabelFilterAdapter : ItemListAdapter<FilterItems, WhiteLabelFilterAdapter.ChipViewHolder>() {

    private var layoutId: Int = R.layout.item_white_label_choose_filter

    override fun getLayoutRes() = layoutId

    /**
     * Keeps the order of items and is empty when nothing is selected.
     */
    fun getSelectedValues() = items.filter { it.isSelected }.map { it.value }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChipViewHolder(inflateItem(parent))

    fun clearSelection() {
        items.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    inner class ChipViewHolder(itemView: View) : ItemViewHolder<FilterItems>(itemView) {

        override fun bind(item: FilterItems, position: Int, viewType: Int) = with(itemView) {
            item_chip.text = item.name
            // Restores the state from the item, so a recycled chip doesn't keep the selection of
            // the item it showed before.
            item_chip.isSelected = item.isSelected
            item_chip.setOnClickListener {
                onChipClick(item, this, adapter = this@WhiteLabelFilterAdapter, changedView = it)
            }
        }

        // Toggles the chip and its item, then reports the item.
        private fun onChipClick(item: FilterItems, view: View, adapter: WhiteLabelFilterAdapter, changedView: View) = if (item.isSelected) {
            // Updates the chip directly rather than notifying the adapter, so the change shows
            // without a rebind.
            view.item_chip.isSelected = false
            item.isSelected = false
            adapter.itemSubject.accept(item)
        } else {
            view.item_chip.isSelected = true
            item.isSelected = true
            adapter.itemSubject.accept(item)
        }
    }
}
