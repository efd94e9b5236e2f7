/*
 * Shows a vertical list of offer sections, each with a title row, an optional icon, an item count
 * and a nested list of offers. Pages are added through appendPage, or the whole list is swapped
 * through replaceItems. Promo blocks get a horizontal list backed by one PromoBlockAdapter. Items
 * blocks get a two-column grid backed by one OfferBlockAdapter, whose columns and padding follow
 * layoutMode, which SwitchIconBinder toggles. Both nested adapters are created once per outer
 * adapter and shared by every view holder, and taps on nested offers come out of offerClickStream
 * as OfferBlockCallbackData.
 */
package dortalia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import app.analytics3.Page as PageData
import app.analytics3.PageUtils
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockCallbackData
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockItem
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockType
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockType
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockWrapper
import ru.cynetro.syrovel.presentation.extensions.checkItemsAre
import ru.melrano.syrovel.R
import app.support.dpToPx
import app.support.loadImage
import app.support.numberToPlainString
import app.support.setPaddings
import ui.lanbeza.OfferBlockAdapter
import ui.lanbeza.OfferListType
import ui.lanbeza.PromoBlockAdapter
import ui.lanbeza.SwitchIconBinder

class DortaLiaAdapter : RecyclerView.Adapter<DortaLiaAdapter.BlockViewHolder>() {

    /**
     * Positions in this list are the adapter positions; editing it directly shows nothing until a
     * notify call.
     */
    val items: MutableList<LanbeZaBlockWrapper> = mutableListOf()

    /**
     * Serialized so accept may be called from any thread; a PublishRelay never errors and keeps
     * nothing for later subscribers.
     */
    private val offerClicks = PublishRelay.create<OfferBlockCallbackData>().toSerialized()
    /**
     * Exposed only as Observable, so callers can subscribe but cannot push clicks.
     */
    val offerClickStream: Observable<OfferBlockCallbackData> get() = offerClicks

    private val pageHelperLazy = lazy { PromoBlockAdapter() }

    private val viewHelperLazy = lazy { OfferBlockAdapter() }

    /**
     * Shared by every items block; while it is null, the grid keeps the two columns and 14dp
     * padding set in bind.
     */
    var layoutMode: OfferListType? = null

    /**
     * Receives the tapped block's title on each offer click, or an empty string when the title is
     * null.
     */
    private val titleRelay = PublishRelay.create<String>().toSerialized()

    /**
     * A first page clears the list, so reloading page one resets it; any later page is appended
     * after the current blocks.
     */
    fun appendPage(page: PageData<LanbeZaBlockWrapper>) {
        if (PageUtils.isFirstPage(page)) {
            items.clear()
        }
        items += page.items
        notifyDataSetChanged()
    }

    fun replaceItems(newItems: List<LanbeZaBlockWrapper>) {
        items.clear()
        items += newItems
        notifyDataSetChanged()
    }

    private fun resolveViewHelper() = viewHelperLazy.value

    private fun resolvePageHelper() = pageHelperLazy.value

    override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder =
        BlockViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_block_sber_club, parent, false))

    override fun getItemCount() = items.size

    /**
     * The block type's ordinal keeps recycled holders within one block type, even though
     * onCreateViewHolder inflates the same layout for every type.
     */
    override fun getItemViewType(position: Int): Int = items[position].blockType.ordinal

    inner class BlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val helperLazy = lazy { SwitchIconBinder() }
        private val itemsHelper get() = helperLazy.value

        fun bind(block: LanbeZaBlockWrapper) {
            // The title row shows only for a non-blank title; the icon is shown or hidden on its
            // own, based just on whether it is null.
            itemView.findViewById<RelativeLayout>(R.id.layoutTitle).visibility =
                if (!block.title.isNullOrBlank()) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.title).text = block.title
            block.icon?.let {
                itemView.findViewById<ImageView>(R.id.imageViewTitleIcon).apply {
                    visibility = View.VISIBLE
                    loadImage(it)
                }
            } ?: run {
                itemView.findViewById<ImageView>(R.id.imageViewTitleIcon).visibility = View.GONE
            }

            when (block.blockType) {
                LanbeZaBlockType.PROMO_BLOCK -> {
                    // If the block's items are not all OfferBlockItem, bind returns here and
                    // leaves the count and nested list untouched.
                    val list = block.blockList.checkItemsAre<OfferBlockItem>() ?: return
                    itemView.findViewById<TextView>(R.id.tv_items_count).text = list.size.numberToPlainString()
                    with(itemView.findViewById<RecyclerView>(R.id.recyclerViewBlock)) {
                        // 14dp on each side; the layout manager is replaced on every bind.
                        setPaddings(left = 14.dpToPx(), right = 14.dpToPx())
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        adapter = resolvePageHelper()
                    }

                    // Since the helper is shared, these items replace whatever the last bound
                    // promo block set.
                    resolvePageHelper().setItems(list)
                    resolvePageHelper().itemClickListener = { sender ->
                        offerClicks.accept(sender.toCallbackData()!!)
                        titleRelay.accept(block.title ?: "")
                    }
                }

                LanbeZaBlockType.ITEMS_BLOCK -> {
                    val list = block.blockList.checkItemsAre<OfferBlockItem>() ?: return
                    itemView.findViewById<TextView>(R.id.tv_items_count).text = list.size.numberToPlainString()
                    with(itemView.findViewById<RecyclerView>(R.id.recyclerViewBlock)) {
                        setPaddings(left = 14.dpToPx(), right = 14.dpToPx())
                        layoutManager = GridLayoutManager(itemView.context, 2, RecyclerView.VERTICAL, false)

                        // Applies the adapter-wide mode right after the grid is built, so the span
                        // count may change from 2 at once.
                        bindLayoutMode(this@DortaLiaAdapter.layoutMode)
                        adapter = resolveViewHelper()
                    }

                    // A tap on the switch icon applies the new mode to this holder's grid and
                    // stores it for every items block.
                    itemsHelper.switchListener = {
                        bindLayoutMode(it)
                    }
                    itemsHelper.bindSwitch(
                        block,
                        layoutMode,
                        itemView.findViewById<AppCompatImageView>(R.id.imageViewSwitchIcon)
                    )
                    // Rebinds this block's row at the first position holding an equal block.
                    itemsHelper.onSwitchFinished = {
                        this@DortaLiaAdapter.notifyItemChanged(this@DortaLiaAdapter.items.indexOf(block))
                    }

                    resolveViewHelper().setItems(list)
                    resolveViewHelper().itemClickListener = { sender ->
                        offerClicks.accept(sender.toCallbackData()!!)
                        titleRelay.accept(block.title ?: "")
                    }
                }

                else -> Unit
            }
        }

        /**
         * A COUPON id is built as sectionId/id, so sectionId 5 and id 12 give "5/12", and it
         * carries the item itself; a STOCK id is just the id; any other type gives null.
         */
        private fun OfferBlockItem.toCallbackData() = when (type) {
            OfferBlockType.COUPON -> OfferBlockCallbackData(
                offerType = OfferBlockType.COUPON,
                id = "$sectionId/$id",
                entity = this
            )
            OfferBlockType.STOCK -> OfferBlockCallbackData(
                offerType = OfferBlockType.STOCK,
                id = id.toString()
            )
            else -> null
        }

        private fun bindLayoutMode(mode: OfferListType?) {
            this@DortaLiaAdapter.layoutMode = mode
            resolveViewHelper().viewType = mode
            if (mode != null) {
                // ITEMS_BLOCK_ROW gets 14dp on each side and every other mode gets none; the
                // grid's span count comes from mode.span.
                val padding = (if (mode == OfferListType.ITEMS_BLOCK_ROW) 14 else 0).dpToPx()
                itemView.findViewById<RecyclerView>(R.id.recyclerViewBlock).also { rv ->
                    rv.setPaddings(left = padding, right = padding)
                    (rv.layoutManager as GridLayoutManager).spanCount = mode.span
                }
            }
        }
    }
}
