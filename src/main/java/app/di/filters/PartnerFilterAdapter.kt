/*
 * Shows partner sections as checkbox rows and keeps each row's selection on the section object
 * itself, in its isSelected flag. bind picks a WebView for SVG icons and an ImageView for all
 * other images, then anchors the title to whichever icon it shows. It also syncs the checkbox from
 * isSelected with the listener detached, and only then attaches a new listener. The listener
 * writes the new state back to the item and passes the item to itemSubject. getSelectedSections
 * and getSelectedCodes read these same flags back.
 */
package app.di.filters

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melrano.syrovel.R.id as ViewIds
import app.thanks.list.ItemListAdapter
import app.thanks.list.ItemViewHolder
import ru.cynetro.syrovel.domain.entities.partners.PartnersAndOfferSection
import ru.melrano.syrovel.R
import app.support.loadImage

class PartnerFilterAdapter() :
    ItemListAdapter<PartnersAndOfferSection, PartnerFilterAdapter.FilterViewHolder>() {

    /**
     * Layout resource that getLayoutRes hands to the base adapter.
     */
    private var layoutId = R.layout.item_list_category_checkbox

    override fun getLayoutRes(): Int = layoutId

    /**
     * Keeps the order of items. Returns an empty list when nothing is selected.
     */
    fun getSelectedSections(): List<PartnersAndOfferSection> {
        return items.filter { it.isSelected }
    }

    /**
     * Uses the same filter as getSelectedSections. If two selected sections share a code, the code
     * appears twice.
     */
    fun getSelectedCodes(): List<String> {
        return items.filter { it.isSelected }.map { it.code }
    }

    /**
     * View Holder takes care of item views.
     */
    inner class FilterViewHolder(view: View) : ItemViewHolder<PartnersAndOfferSection>(view) {

        // Only a user tap on an unchecked box selects the item; every other change clears it.
        private fun onSelectionChanged(
            item: PartnersAndOfferSection,
            adapter: PartnerFilterAdapter,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // A user tap that unchecks the box also lands in the else branch. A checked change
            // made in code outside bind, where isPressed is false, clears the flag too.
            if (buttonView.isPressed && isChecked) {
                item.isSelected = true
                // Both branches pass the item on, so subscribers see clears as well as selections.
                adapter.itemSubject.accept(item)

            } else {
                item.isSelected = false
                adapter.itemSubject.accept(item)

            }
        }

        override fun bind(item: PartnersAndOfferSection, position: Int, viewType: Int) {

            // A case-insensitive match sends "logo.SVG" to the WebView. An empty or non-SVG path
            // goes through loadImage with the gray placeholder.
            if (item.image.endsWith(".svg", true) && item.image.isNotEmpty()) {
                itemView.findViewById<WebView>(ViewIds.filterIconForSvg).loadUrl(item.image)
                itemView.findViewById<WebView>(ViewIds.filterIconForSvg).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(ViewIds.checkboxImage).visibility = View.GONE
                // Attach the title to the visible icon
                val titleView = itemView.findViewById<TextView>(ViewIds.title)
                // This cast throws if the title's parent is not a ConstraintLayout. Setting
                // layoutParams back is what makes the new constraint take effect.
                val layoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.startToEnd = itemView.findViewById<WebView>(ViewIds.filterIconForSvg).id
                titleView.layoutParams = layoutParams
            }else{
                itemView.findViewById<ImageView>(ViewIds.checkboxImage).loadImage(
                    item.image,
                    R.drawable.bg_circle_placeholder_gray
                )
                // Rows are reused, so both visibilities are set on every bind. Otherwise a row
                // that once showed an SVG could keep a visible WebView next to its ImageView.
                itemView.findViewById<WebView>(ViewIds.filterIconForSvg).visibility = View.GONE
                itemView.findViewById<ImageView>(ViewIds.checkboxImage).visibility = View.VISIBLE
                // Attach the title to the visible icon
                val titleView = itemView.findViewById<TextView>(ViewIds.title)
                val layoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.startToEnd = itemView.findViewById<ImageView>(ViewIds.checkboxImage).id
                titleView.layoutParams = layoutParams
            }

            itemView.findViewById<TextView>(ViewIds.title).text = item.title
            // The listener is detached before isChecked is set. Otherwise the old listener, still
            // holding the row's previous item, would fire with isPressed false and clear that
            // item's selection.
            itemView.findViewById<CheckBox>(ViewIds.checkbox).setOnCheckedChangeListener(null)
            if (item.isSelected) {
                itemView.findViewById<CheckBox>(ViewIds.checkbox).isChecked = true
            } else {
                itemView.findViewById<CheckBox>(ViewIds.checkbox).isChecked = false
            }
            // This lambda captures the item from this bind, so taps update the section now shown
            // in the row.
            itemView.findViewById<CheckBox>(ViewIds.checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
                onSelectionChanged(
                    item,
                    this@PartnerFilterAdapter,
                    buttonView,
                    isChecked
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(inflateItem(parent))
    }

}
