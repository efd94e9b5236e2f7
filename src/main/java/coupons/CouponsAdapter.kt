/*
 * Renders a paged list of coupon blocks where each row is a titled header over a nested
 * RecyclerView. The block's type picks that list's layout and child adapter: a horizontal promo
 * list, a vertical single-row map list, a switchable product grid, or horizontal smart banners.
 * Each child adapter is built lazily once per CouponsAdapter and reused by every row of the
 * matching type. Events from the child adapters are pushed into serialized PublishRelays, and
 * callers subscribe to them through the getters.
 */
package coupons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.Page as PageData
import app.analytics3.isFirstPage
import ru.melrano.syrovel.R.id as ViewIds
import app.support.dpToPx
import app.support.loadImage
import app.support.numberToPlainString
import app.support.setPaddings
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.coupons.CouponBlock
import ru.cynetro.syrovel.domain.entities.coupons.CouponsBlockType
import ru.cynetro.syrovel.domain.entities.coupons.getProducts
import ru.cynetro.syrovel.domain.entities.coupons.getSmartBanners
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.melrano.syrovel.R

class CouponsAdapter(private val fragmentManager: FragmentManager) :
    RecyclerView.Adapter<CouponsAdapter.CouponViewHolder>() {
    private val blocks = mutableListOf<CouponBlock>()
    /**
     * Product list mode shared by every ITEMS_BLOCK row. applyBlockMode overwrites it on each bind
     * or switch, so the latest choice carries over to rows bound later.
     */
    private var blockListener: ProductListType? = null

    /**
     * toSerialized lets accept be called from any thread while subscribers still receive events
     * one at a time.
     */
    private val productClicks: Relay<Product> = PublishRelay.create<Product>().toSerialized()
    private val sellerClicks: Relay<Product.Seller> = PublishRelay.create<Product.Seller>().toSerialized()
    private val smartBannerActions: Relay<Pair<SmartBanner, SmartBannerAction>> =
        PublishRelay.create<Pair<SmartBanner, SmartBannerAction>>().toSerialized()
    private val smartBannerFeedbacks: Relay<Pair<SmartBanner, SmartBannerFeedback>> =
        PublishRelay.create<Pair<SmartBanner, SmartBannerFeedback>>().toSerialized()
    private val bannerImpressions: Relay<SmartBanner> = PublishRelay.create<SmartBanner>().toSerialized()
    private val bannerClosed: Relay<SmartBanner> = PublishRelay.create<SmartBanner>().toSerialized()
    private val titleClicks: Relay<String> = PublishRelay.create<String>().toSerialized()
    /**
     * Built on first use and shared by all rows of the matching block type.
     */
    private val promoAdapterLazy = lazy { PromoListAdapter() }
    private val mapAdapterLazy = lazy { CouponMapAdapter(fragmentManager) }
    private val itemsAdapterLazy = lazy { CouponListAdapter() }
    private val bannerAdapterLazy = lazy { SmartBannerAdapter() }

    fun addPage(page: PageData<CouponBlock>) {
        // No notify call happens here, so the caller must refresh the adapter afterwards. For
        // example, a first page of 10 blocks followed by a second page of 5 leaves 15 rows.
        if (page.isFirstPage) {
            blocks.clear()
        }
        blocks.addAll(page.items)
    }

    fun pauseBanners() {
        // Like resumeBanners, this creates the banner adapter on the first call even if no banner
        // row has been bound yet.
        requireBannerAdapter().clearDisposables()
    }

    fun resumeBanners() {
        requireBannerAdapter().clearBanners()
    }

    fun getBlockListener(): ProductListType? = blockListener

    /**
     * Returns the live backing list, so callers see later addPage changes.
     */
    fun getBlocks(): List<CouponBlock> = blocks

    fun getSmartBannerActions(): Relay<Pair<SmartBanner, SmartBannerAction>> = smartBannerActions

    fun getSmartBannerFeedbacks(): Relay<Pair<SmartBanner, SmartBannerFeedback>> =
        smartBannerFeedbacks

    fun getBannerClosed(): Relay<SmartBanner> = bannerClosed

    fun getBannerImpressions(): Relay<SmartBanner> = bannerImpressions

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bind(blocks[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        // viewType is not used here because every type shares one layout. The type split only
        // keeps recycled holders within the same block type.
        return CouponViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_block_coupons, parent, false)
        )
    }

    fun getProductClicks(): Observable<Product> = productClicks

    fun getSellerClicks(): Observable<Product.Seller> = sellerClicks

    fun getTitleClicks(): Observable<String> = titleClicks

    fun setBlockListener(mode: ProductListType?) {
        blockListener = mode
    }

    override fun getItemCount(): Int {
        return blocks.size
    }

    fun setBannerItems(list: List<SmartBanner>) {
        requireBannerAdapter().submitBanners(list)
    }

    override fun getItemViewType(position: Int): Int {
        // Each block type gets its own recycle pool, so a holder configured as a grid is rebound
        // only as a grid.
        return blocks[position].type.ordinal
    }

    private fun requireMapAdapter() = mapAdapterLazy.value

    private fun requireItemsAdapter() = itemsAdapterLazy.value

    private fun requirePromoAdapter() = promoAdapterLazy.value

    private fun requireBannerAdapter() = bannerAdapterLazy.value

    inner class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(block: CouponBlock) {
            // The header is hidden when the title is null, empty or whitespace.
            itemView.findViewById<RelativeLayout>(ViewIds.layoutTitle).isVisible =
                !block.title.isNullOrBlank()
            itemView.findViewById<TextView>(ViewIds.textViewTitle).text = block.title
            if (block.titleIcon != null) {
                itemView.findViewById<ImageView>(ViewIds.imageViewTitleIcon).isVisible =
                    true
                itemView.findViewById<ImageView>(ViewIds.imageViewTitleIcon).loadImage(
                    block.titleIcon
                )
            } else {
                itemView.findViewById<ImageView>(ViewIds.imageViewTitleIcon).isVisible = false
            }
            itemView.findViewById<RecyclerView>(ViewIds.recyclerViewBlock).apply {
                when (block.type) {
                    CouponsBlockType.PROMO_BLOCK -> {
                        val products = block.getProducts()
                        // The count label shows how many products the block carries.
                        itemView.findViewById<TextView>(ViewIds.textViewCount).text = products.size.numberToPlainString()
                        setPaddings(14.dpToPx(), null, 14.dpToPx(), null)
                        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        adapter = requirePromoAdapter()
                        requirePromoAdapter().setItems(products)
                        // The listener is replaced on each bind of a promo row. A click emits the
                        // product first, then the block title, or an empty string when the block
                        // has no title.
                        requirePromoAdapter().clickListener = {
                            productClicks.accept(it)
                            titleClicks.accept(block.title.orEmpty())
                        }
                    }

                    CouponsBlockType.ITEMS_WITH_MAP -> {
                        itemView.findViewById<TextView>(ViewIds.textViewCount).text = ""
                        setPaddings(0.dpToPx(), null, 0.dpToPx(), null)
                        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        adapter = requireMapAdapter()
                        // The map adapter gets a one-element list, so this nested list shows a
                        // single map row for the block.
                        requireMapAdapter().setBlocks(listOf(block))
                    }

                    CouponsBlockType.ITEMS_BLOCK -> {
                        val products = block.getProducts()
                        itemView.findViewById<TextView>(ViewIds.textViewCount).text = products.size.numberToPlainString()
                        setPaddings(14.dpToPx(), null, 14.dpToPx(), null)
                        // The grid starts with two spans and applyBlockMode then sets the span
                        // from the stored mode. That call must come after this assignment because
                        // it casts layoutManager to GridLayoutManager.
                        layoutManager = GridLayoutManager(
                            itemView.context,
                            2,
                            RecyclerView.VERTICAL,
                            false
                        )
                        applyBlockMode(blockListener)
                        adapter = requireItemsAdapter()
                        // Switching the mode reapplies the padding, the span and the items
                        // adapter's list type on this row.
                        getItemsHelper().onSwitchListener = {
                            applyBlockMode(it)
                        }
                        getItemsHelper().bindSwitch(
                            block,
                            getBlockListener(),
                            itemView.findViewById<AppCompatImageView>(ViewIds.imageViewSwitchIcon)
                        )
                        // Rebinds only this row, found by looking the block up in blocks.
                        getItemsHelper().onCompleteCallback = {
                            this@CouponsAdapter.notifyItemChanged(blocks.indexOf(block))
                        }
                        requireItemsAdapter().setProducts(products)
                        // Uses the same click pattern as promo rows.
                        requireItemsAdapter().clickListener = {
                            productClicks.accept(it)
                            titleClicks.accept(block.title.orEmpty())
                        }
                    }

                    CouponsBlockType.SMART_BANNER -> {
                        itemView.findViewById<TextView>(ViewIds.textViewCount).text = ""
                        setPaddings(8.dpToPx(), null, 8.dpToPx(), null)
                        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        adapter = requireBannerAdapter()

                        // Passes this adapter's own relays, so banner actions, feedback,
                        // impressions and closes reach subscribers of the getters.
                        requireBannerAdapter().setRelays(
                            smartBannerActions,
                            smartBannerFeedbacks,
                            bannerImpressions,
                            bannerClosed
                        )

                        requireBannerAdapter().setBanners(block.getSmartBanners())
                    }

                    else -> {}
                }
            }
        }

        // Row mode gets side padding; the grid's span count follows the mode.
        private fun applyBlockMode(mode: ProductListType?) {
            // Also writes the adapter-wide mode read by getBlockListener. A null mode stores null
            // and leaves the padding and span as they were.
            blockListener = mode
            requireItemsAdapter().listType = mode
            if (mode != null) {
                // ITEMS_BLOCK_ROW gives 14 dp on each side; any other mode gives 0 dp.
                val padding = (if (mode == ProductListType.ITEMS_BLOCK_ROW) 14 else 0).dpToPx()
                itemView.findViewById<RecyclerView>(ViewIds.recyclerViewBlock).apply {
                    setPaddings(padding, null, padding, null)
                    (layoutManager as GridLayoutManager).spanCount = mode.span
                }
            }
        }

        /**
         * Created once per view holder, unlike the child adapters, so each row keeps its own
         * switch controller.
         */
        private val itemsHelperLazy = lazy { CouponSwitchIconController() }

        private fun getItemsHelper() = itemsHelperLazy.value
    }
}
