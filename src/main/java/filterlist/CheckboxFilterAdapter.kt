/*
 * Shows FilterItems as rows with an image, a name and a checkbox. Each item's isSelected flag
 * follows its checkbox, and every change is pushed to the inherited itemSubject. getSelectedItems
 * reads those flags. clearSelection resets every flag and then rebinds all rows.
 */
package filterlist

import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.item_list_category_checkbox.view.*
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import ru.cynetro.syrovel.domain.entities.whiteLabel.FilterItems
import ru.melrano.syrovel.R
import app.support.loadImage

class CheckboxFilterAdapter : ItemListAdapter<FilterItems, CheckboxFilterAdapter.CheckboxViewHolder>() {

    private var layoutId: Int = R.layout.item_list_category_checkbox

    override fun getLayoutRes() = layoutId

    fun getSelectedItems() = items.filter { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CheckboxViewHolder(inflateItem(parent))

    fun clearSelection() {
        items.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    inner class CheckboxViewHolder(itemView: View) : ItemViewHolder<FilterItems>(itemView) {
        override fun bind(item: FilterItems, position: Int, viewType: Int) = with(itemView) {
            checkboxImage.loadImage(item.name)
            item_name.text = item.name
            // Detach first: on a recycled row, setting isChecked would fire the previous item's
            // listener with isPressed false, unselecting and emitting that item.
            item_checkbox.setOnCheckedChangeListener(null)
            item_checkbox.isChecked = item.isSelected
            item_checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                onCheckedChanged(item, adapter = this@CheckboxFilterAdapter, isPressed = buttonView.isPressed, isChecked = isChecked)
            }
        }

        // Only a checking press by the user selects the item; any other change unselects it.
        private fun onCheckedChanged(item: FilterItems, adapter: CheckboxFilterAdapter, isPressed: Boolean, isChecked: Boolean) = if (isPressed && isChecked) {
            item.isSelected = true
            adapter.itemSubject.accept(item)
        } else {
            item.isSelected = false
            adapter.itemSubject.accept(item)
        }
    }
}
