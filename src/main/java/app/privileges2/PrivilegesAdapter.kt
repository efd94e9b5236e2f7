/*
 * Shows selectable privileges, subtitles and one expand/collapse row in a RecyclerView, cutting
 * the list at the first eight regular privileges while collapsed. setItems fills the full list.
 * When there are more than eight regular items, it also fills a trimmed copy and appends a
 * CollapseItem to both lists. items2 picks the list that every count, view-type and bind call
 * reads. One holder class inflates one of three bindings by view type and binds by item type.
 * Privilege taps become select/deselect events and expand taps become ToggleCollapsed, all pushed
 * into one relay exposed by observeUiEvents.
 */
package app.privileges2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.support.dpToPxRounded
import app.support.resolveMediaUrl
import app.support.setMargins2
import androidx.viewbinding.ViewBinding as a_2
import com.bumptech.glide.Glide
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.melrano.syrovel.R
import ui.binding.PrivilegeItemBinding
import ui.binding.SelPrivExpandItemBinding
import ui.binding.SelPrivSubtitleItemBinding
import ui.collapsible.CollapsibleEvent
import ui.collapsible.DeselectPrivilegeEvent
import ui.collapsible.SelectPrivilegeEvent
import ui.collapsible.ToggleCollapsed

class PrivilegesAdapter(
) : RecyclerView.Adapter<PrivilegesAdapter.PrivilegeViewHolder>() {
    private val privilegeViewType = 0
    private val subtitleViewType = 1
    private val collapseViewType = 2

    /**
     * Limit on regular privilege rows shown while collapsed; subtitles do not count toward it.
     */
    private val maxVisibleItems = 8

    /**
     * Starts collapsed; setItems forces it false when the limit is not exceeded, so items2 then
     * reads the full list.
     */
    private var collapsed: Boolean = true

    private val items = ArrayList<SelectPrivilegesItem>()
    private val visibleItems = ArrayList<SelectPrivilegesItem>()

    /**
     * Source for getItemCount, getItemViewType and onBindViewHolder: the trimmed list while
     * collapsed, the full list otherwise. Both lists are rebuilt together by setItems, since
     * positions index into whichever one is current.
     */
    private val items2: ArrayList<SelectPrivilegesItem>
        get() = when (collapsed) {
            true -> visibleItems
            false -> items
        }

    /**
     * Shared by every holder created in onCreateViewHolder; toSerialized lets accept be called
     * from several threads without interleaving.
     */
    private val uiEvents: Relay<CollapsibleEvent> = PublishRelay.create<CollapsibleEvent>().toSerialized()

    /**
     * True only when the count of regular items is strictly above eight; nine regular items exceed
     * the limit, eight do not.
     */
    private val exceedsLimit
        get() = items.filterIsInstance<SelectPrivilegesItemRegular>().size > maxVisibleItems

    fun setItems(newItems: List<SelectPrivilegesItem>) {
        items.clear()
        visibleItems.clear()

        items.addAll(newItems)

        // When no trimming is needed, no CollapseItem is added, and collapsed becomes false so the
        // full list is shown.
        if (!exceedsLimit) {
            collapsed = false

            notifyDataSetChanged()
            return
        }

        // Items are copied until the ninth regular item; from then on every later item, subtitles
        // included, is skipped. Example: subtitle, 6 regular, subtitle, 4 regular yields subtitle,
        // 6 regular, subtitle, 2 regular.
        var regularCount = 0
        for (it in items) {
            if (it is SelectPrivilegesItemRegular) regularCount++

            if (regularCount > maxVisibleItems) continue
            visibleItems.add(it)
        }

        // The same CollapseItem instance goes at the end of both lists, so its flag is shared
        // whichever list is shown; it starts from the adapter's current collapsed value.
        val collapseItem = CollapseItem(collapsed)
        items.add(collapseItem)
        visibleItems.add(collapseItem)

        notifyDataSetChanged()
    }

    /**
     * Only switches between the two lists; it does not touch the CollapseItem's own flag.
     */
    fun updateCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
        notifyDataSetChanged()
    }

    fun observeUiEvents(): Observable<CollapsibleEvent> = uiEvents

    class PrivilegeViewHolder(
        private val binding: a_2,
        private val relay: Relay<CollapsibleEvent>
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The casts assume onCreateViewHolder inflated the binding that getItemViewType maps for this item's type. A mismatch
         * throws ClassCastException.
         */
        fun bind(item: SelectPrivilegesItem, lastInGroup: Boolean) {
            // Items of any other type are left unbound.
            when (item) {
                is SelectPrivilegesItemRegular -> {
                    bindPrivilegeItem(item, binding as PrivilegeItemBinding, lastInGroup)
                }
                is SubtitleItem -> {
                    bindSubtitle(item, binding as SelPrivSubtitleItemBinding)
                }
                is CollapseItem -> {
                    bindExpandItem(item, binding as SelPrivExpandItemBinding)
                }
            }
        }

        fun bindSubtitle(item: SubtitleItem, binding: SelPrivSubtitleItemBinding) {
            binding.title.text = item.title
        }

        private fun bindPrivilegeItem(
            item: SelectPrivilegesItemRegular,
            binding: PrivilegeItemBinding,
            lastInGroup: Boolean
        ) {
            val context = binding.root.context
            // Readonly items get a disabled box and no click listeners, so they cannot emit
            // events.
            val enabled = !item.itemData.readonly

            // Gray items use the hover image variant; either variant may be null, which loadImage
            // treats as missing.
            val image = if (item.isGray)
                item.itemData.imageObj?.hover
            else
                item.itemData.imageObj?.default
            loadImage(binding.icon, image)

            binding.itemBg.setBackgroundResource(
                if (item.isSelected)
                    R.drawable.bg_select_priveleges_item
                else
                    R.drawable.bg_select_priveleges_item_unselected
            )

            val textColor = if (item.isGray) R.color.light_gray else R.color.black
            val priceColor = if (item.isGray) R.color.price_gray else R.color.light_gray

            binding.text.apply {
                setTextColor(ContextCompat.getColor(context, textColor))
                // Every dot in the title is shown as a comma.
                text = item.itemData.title.replace(".", ",")
            }
            when {
                // The price row is hidden when there is no cost or the item turns price display
                // off; GONE rather than INVISIBLE frees its space.
                item.itemData.cost != null && item.isShowPrice -> {
                    binding.priceText.visibility = View.VISIBLE
                    binding.priceText.apply {
                        setTextColor(ContextCompat.getColor(context, priceColor))
                        // Every comma in the formatted price string is turned into a space.
                        text = context.getString(R.string.my_priv_roubles, item.itemData.cost).replace(",", " ")
                    }
                }
                else -> binding.priceText.visibility = View.GONE
            }

            // Listeners are cleared before isChecked is set, because a recycled holder still
            // carries the previous item's listener, and setting the state would otherwise emit an
            // event for that item.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.root.setOnClickListener(null)
            binding.checkBox.isChecked = item.isSelected
            binding.checkBox.isEnabled = enabled

            if (enabled) {
                // A row tap flips the box, which then goes through the checked-change listener set
                // below.
                binding.root.setOnClickListener { onSwitchRowClick(binding, it) }
                binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    onCheckedChanged(
                        item, this, buttonView, isChecked
                    )
                }
            }

            // the last privilege before a non-privilege row gets a larger bottom margin
            binding.itemBg.setMargins2(
                16.dpToPxRounded(),
                2.dpToPxRounded(),
                16.dpToPxRounded(),
                (if (lastInGroup) 16 else 6).dpToPxRounded()
            )
        }

        private fun bindExpandItem(item: CollapseItem, binding: SelPrivExpandItemBinding) {
            when {
                item.collapsed -> {
                    binding.text.setText(R.string.my_priv_show_all)
                    binding.icon.setImageResource(R.drawable.ic_sel_priv_chevron_down)
                }
                else -> {
                    binding.text.setText(R.string.my_priv_hide)
                    binding.icon.setImageResource(R.drawable.ic_sel_priv_chevron_up)
                }
            }

            // A new listener is set on each bind, so the captured item is the one currently shown.
            binding.root.setOnClickListener { onExpandClick(item, this, it) }
        }

        private fun loadImage(view: AppCompatImageView, url: String?) {
            // Null or empty URLs show the gray circle directly, skipping URL resolution.
            if (url.isNullOrEmpty()) {
                Glide.with(view.context).load(R.drawable.bg_cool_gray_circle).into(view)
                return
            }

            Glide.with(view.context).load(resolveMediaUrl(url, view.context))
                .placeholder(R.drawable.bg_cool_gray_circle)
                .error(R.drawable.bg_cool_gray_circle)
                .circleCrop()
                .into(view)
        }

        private fun onExpandClick(
            item: CollapseItem, holder: PrivilegeViewHolder, view: View
        ) {
            // Flips the shared CollapseItem's flag and emits the new value. The list the adapter
            // shows is switched through updateCollapsed or setItems, not here.
            item.collapsed = !item.collapsed

            holder.relay.accept(ToggleCollapsed(item.collapsed))

            // Rebinds just this row so its text and chevron reflect the flipped flag.
            holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
        }

        private fun onSwitchRowClick(binding: PrivilegeItemBinding, view: View) {
            binding.checkBox.apply {
                isChecked = !isChecked
            }
        }

        private fun onCheckedChanged(
            item: SelectPrivilegesItemRegular,
            holder: PrivilegeViewHolder,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Checked maps to SelectPrivilegeEvent, unchecked to DeselectPrivilegeEvent.
            val event = when (isChecked) {
                true -> SelectPrivilegeEvent(item)
                false -> DeselectPrivilegeEvent(item)
            }

            holder.relay.accept(event)

            // The box is set back to its state before the tap, so after emitting it still shows
            // item.isSelected as last bound.
            buttonView.isChecked = !isChecked
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PrivilegeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The binding chosen here must match getItemViewType, since bind casts the binding
        // according to the item type.
        val binding = when (viewType) {
            privilegeViewType -> PrivilegeItemBinding.inflate(
                inflater, parent, false
            )
            subtitleViewType -> SelPrivSubtitleItemBinding.inflate(
                inflater, parent, false
            )
            collapseViewType -> SelPrivExpandItemBinding.inflate(
                inflater, parent, false
            )
            else -> throw IllegalArgumentException("Error, unsupported view type")
        }
        return PrivilegeViewHolder(binding, uiEvents)
    }

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        val item = items2[position]
        // A regular item is last in its group when the next row is not a regular item or there is
        // no next row; getOrNull returns null past the end. Example: for rows regular, regular,
        // CollapseItem, the second regular gets true.
        val lastInGroup = when (item) {
            is SelectPrivilegesItemRegular -> {
                items2.getOrNull(position + 1) !is SelectPrivilegesItemRegular
            }
            else -> false
        }
        holder.bind(item, lastInGroup)
    }

    override fun getItemCount(): Int = items2.size

    override fun getItemViewType(position: Int): Int {
        // Unknown item types throw here, before any holder is created or bound.
        return when (items2[position]) {
            is SelectPrivilegesItemRegular -> privilegeViewType
            is SubtitleItem -> subtitleViewType
            is CollapseItem -> collapseViewType
            else -> throw IllegalArgumentException("Error, unsupported item type")
        }
    }
}
