/*
 * Shows a mixed list of HowItWorksItem entries in a RecyclerView, with one layout for each item
 * subtype. submitItems replaces the whole list. getItemViewType turns each item's class into an
 * int, onCreateViewHolder inflates the matching binding, and onBindViewHolder calls the holder's
 * bind method for that subtype. Link rows pass their url to onItemClick when tapped.
 */
package app.howitworks.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ui.binding.ItemHowItWorksDescriptionBinding
import ui.binding.ItemHowItWorksExampleBinding
import ui.binding.ItemHowItWorksLinkBinding
import ru.cynetro.syrovel.domain.entities.HowItWorksDescriptionItem
import ru.cynetro.syrovel.domain.entities.HowItWorksExampleItem
import ru.cynetro.syrovel.domain.entities.HowItWorksItem
import ru.cynetro.syrovel.domain.entities.HowItWorksLinkItem
import app.support.setHtmlText
import app.support.loadImage

class HowItWorksAdapter : RecyclerView.Adapter<HowItWorksAdapter.HowItWorksViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until submitItems is called.
     */
    private var items: List<HowItWorksItem> = emptyList()

    /**
     * These ints must agree between getItemViewType and onCreateViewHolder; any other value makes
     * onCreateViewHolder throw.
     */
    private val viewTypeDescription = 0
    private val viewTypeExample = 1
    private val viewTypeLink = 2

    /**
     * While this is null, tapping a link row does nothing.
     */
    var onItemClick: ((url: String) -> Unit)? = null

    /**
     * There is no diffing: the list is swapped and every visible row is rebound.
     */
    fun submitItems(newData: List<HowItWorksItem>) {
        updateItems(newData)
    }

    private fun updateItems(items: List<HowItWorksItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * For example, a HowItWorksLinkItem at position 0 gives 2, so the link layout is inflated for
     * it. A new HowItWorksItem subtype needs a branch here, in onCreateViewHolder and in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HowItWorksDescriptionItem -> viewTypeDescription
            is HowItWorksExampleItem -> viewTypeExample
            is HowItWorksLinkItem -> viewTypeLink
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HowItWorksViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when (viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            viewTypeDescription -> ItemHowItWorksDescriptionBinding.inflate(inflater, parent, false)
            viewTypeExample -> ItemHowItWorksExampleBinding.inflate(inflater, parent, false)
            viewTypeLink -> ItemHowItWorksLinkBinding.inflate(inflater, parent, false)
            else -> throw IllegalArgumentException("Error, unsupported view type")
        }

        return HowItWorksViewHolder(binding)
    }

    /**
     * The item's subtype here matches the view type chosen for this position, so the holder's
     * binding passes the bind method's type check.
     */
    override fun onBindViewHolder(holder: HowItWorksViewHolder, position: Int) {
        when (val item = items[position]) {
            is HowItWorksDescriptionItem -> holder.bindDescription(item)
            is HowItWorksExampleItem -> holder.bindExample(item)
            is HowItWorksLinkItem -> holder.bindLink(item)
        }
    }

    /**
     * The binding is held as the common type ViewBinding. Each bind method checks the concrete binding and
     * throws if the holder was created for another view type.
     */
    inner class HowItWorksViewHolder(private val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindDescription(item: HowItWorksDescriptionItem) {
            if (binding is ItemHowItWorksDescriptionBinding) {
                with(binding) {
                    descriptionItemImageView.loadImage(item.imageUrl)
                    descriptionItemTitle.text = item.title
                    descriptionItemSubTitle.text = item.subtitle
                    // GONE rather than INVISIBLE, so a row without a divider takes up no space for
                    // it.
                    bottomDividerView.visibility = if (item.showDivider) View.VISIBLE else View.GONE
                }
            } else {
                invalidBinding()
            }
        }

        fun bindExample(item: HowItWorksExampleItem) {
            if (binding is ItemHowItWorksExampleBinding) {
                with(binding) {
                    exampleTitle.text = item.title
                    // Unlike the title, the subtitle goes through setHtmlText instead of a plain
                    // text assignment.
                    binding.exampleText.setHtmlText(item.subtitle)
                }
            } else {
                invalidBinding()
            }
        }

        fun bindLink(item: HowItWorksLinkItem) {
            if (binding is ItemHowItWorksLinkBinding) {
                with(binding) {
                    linkTitle.text = item.title
                    // Each bind replaces the previous listener, so a recycled holder reports its
                    // current item's url. onItemClick is read at tap time, so assigning it later
                    // still takes effect. A null url makes the tap do nothing.
                    linkTitle.setOnClickListener { item.url?.let { onItemClick?.invoke(it) } }
                }
            } else {
                invalidBinding()
            }
        }

        /**
         * The Nothing return type lets this call close each else branch.
         */
        private fun invalidBinding(): Nothing = error("Error, invalid binding!")
    }
}
