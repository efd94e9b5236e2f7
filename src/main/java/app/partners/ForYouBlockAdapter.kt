/*
 * Feeds a RecyclerView of feed blocks: each MainBlockWrapper gets a view-type number from its
 * block type, is inflated into one of nine holder classes, and is bound by that holder, which
 * usually builds a nested adapter for the block's own items. setBlocks keeps the full list in
 * allBlocks and rebuilds the visible items through setFilter. Smart banners are either held until
 * blocks arrive or spliced into both lists by their position. Clicks from the nested adapters
 * become callback data pushed into serialized publish relays, which outside code reads through the
 * getter methods. The map block adds and removes one shared map fragment as its holder is attached
 * and detached.
 */
package app.partners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapters2.CharityFundAdapter
import ru.melrano.syrovel.R.id as ViewIds
import partnermap.MapFragment
import app.support.dpToPx
import app.support.dpToPxRounded
import app.support.resolveMediaUrl
import app.support.intOrDefault
import app.support.loadImage
import app.viewstate.AdapterDelegate
import app.viewstate.DelegatingAdapter
import app.viewstate.StatefulViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.rd.PageIndicatorView
import ru.cynetro.syrovel.domain.entities.CharityFund
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.mainBlocks.CompilationCallbackData
import ru.cynetro.syrovel.domain.entities.mainBlocks.CompilationType
import ru.cynetro.syrovel.domain.entities.mainBlocks.FiltersForYou
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockCallbackData
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockItem
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockType
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockWrapper
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainCompilationItem
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainMapItem
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainLanbeZaBlockItem
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBrivoZoBlockItem
import ru.cynetro.syrovel.domain.entities.mainBlocks.toSellerDetails
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockCallbackData
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockType
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.presentation.views.SmartBannerView
import ru.melrano.syrovel.R
import java.util.regex.Pattern
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks

/**
 * fragmentManager is used only by MapViewHolder to host the map fragment. epoxyLikeAdapterDelegate
 * goes to the parent class and is also handed to the two nested MainBlockAdapter instances of the
 * coupon and partner holder.
 */
class ForYouBlockAdapter(
    private val fragmentManager: FragmentManager,
    private val epoxyLikeAdapterDelegate: AdapterDelegate
) : DelegatingAdapter<MainBlockWrapper, StatefulViewHolder>(epoxyLikeAdapterDelegate) {

    /**
     * Every relay here is a serialized PublishRelay: accept may be called from any thread, no
     * value is kept, and a subscriber sees only events sent after it subscribes.
     */
    private val compilationRelay: com.jakewharton.rxrelay2.Relay<CompilationCallbackData> = com.jakewharton.rxrelay2.PublishRelay.create<CompilationCallbackData>().toSerialized()
    /**
     * Receives item clicks from the coupon/partner, offers, games and charity holders, each tagged
     * with the MainBlockType chosen by the holder or listener that fired it.
     */
    private val blockCallbackRelay: com.jakewharton.rxrelay2.Relay<MainBlockCallbackData> = com.jakewharton.rxrelay2.PublishRelay.create<MainBlockCallbackData>().toSerialized()
    /**
     * Receives coupon and stock clicks from both nested lists of the LANBEZA block.
     */
    private val offerCallbackRelay: com.jakewharton.rxrelay2.Relay<OfferBlockCallbackData> = com.jakewharton.rxrelay2.PublishRelay.create<OfferBlockCallbackData>().toSerialized()
    /**
     * Receives BRIVOZO clicks: a company page sends its id, the logo card sends an empty id.
     */
    private val blockCallbackItemRelay: com.jakewharton.rxrelay2.Relay<MainBlockCallbackData> = com.jakewharton.rxrelay2.PublishRelay.create<MainBlockCallbackData>().toSerialized()
    /**
     * Receives a block type when the header text view of a block, or the map's link view, is
     * tapped.
     */
    private val blockTypeRelay: com.jakewharton.rxrelay2.Relay<MainBlockType> = com.jakewharton.rxrelay2.PublishRelay.create<MainBlockType>().toSerialized()
    /**
     * Emits Unit each time setFilter produces an empty visible list.
     */
    private val emptyRelay: com.jakewharton.rxrelay2.Relay<Unit> = com.jakewharton.rxrelay2.PublishRelay.create<Unit>().toSerialized()
    /**
     * The four smart-banner relays are fed by SmartBannerView relays that each
     * SmartBannerViewHolder subscribes to them in its init block.
     */
    private var smartBannerActionRelay: com.jakewharton.rxrelay2.Relay<Pair<SmartBanner, SmartBannerAction>> =
        com.jakewharton.rxrelay2.PublishRelay.create<Pair<SmartBanner, SmartBannerAction>>().toSerialized()
    private var smartBannerFeedbackRelay: com.jakewharton.rxrelay2.Relay<Pair<SmartBanner, SmartBannerFeedback>> =
        com.jakewharton.rxrelay2.PublishRelay.create<Pair<SmartBanner, SmartBannerFeedback>>().toSerialized()
    private var smartBannerLikeRelay: com.jakewharton.rxrelay2.Relay<SmartBanner> = com.jakewharton.rxrelay2.PublishRelay.create<SmartBanner>().toSerialized()
    private var smartBannerDislikeRelay: com.jakewharton.rxrelay2.Relay<SmartBanner> = com.jakewharton.rxrelay2.PublishRelay.create<SmartBanner>().toSerialized()
    /**
     * Holds the SmartBannerView subscriptions made by every banner holder; only releaseDisposables
     * clears them.
     */
    private val disposables = CompositeDisposable()

    /**
     * The JvmName renames the property getter so it does not clash on the JVM with the getItems()
     * override below, which returns the same list typed as List.
     */
    @get:JvmName("getBlockItems")
    var items: MutableList<MainBlockWrapper> = ArrayList()
    override fun getItems(): List<MainBlockWrapper> = items
    /**
     * The unfiltered block list, including inserted banners. After setFilter with the ALL filter,
     * items and allBlocks are the same list object.
     */
    private val allBlocks = mutableListOf<MainBlockWrapper>()
    /**
     * Kept so that setBlocks can reapply the last chosen filter to new data.
     */
    private var selectedFilterId = FiltersForYou.ALL.backendId
    /**
     * Filled only when setSmartBanners is called while allBlocks is empty; setBlocks inserts these
     * after each data load.
     */
    private var smartBanners = listOf<SmartBanner>()

    fun getBlockTypeRelay(): io.reactivex.Observable<MainBlockType> = blockTypeRelay

    /**
     * With the ALL id, items becomes allBlocks itself, not a copy. Any other id builds a new list,
     * e.g. blocks with filterIds [a, b, a] and filter a give two items. An id that matches nothing
     * gives an empty list.
     */
    fun setFilter(filterId: String) {
        selectedFilterId = filterId
        items = if (filterId == FiltersForYou.ALL.backendId) {
            allBlocks
        } else {
            allBlocks.filter { it.filterId == filterId }.toMutableList()
        }
        // Fires on every empty result, including the ALL filter with no blocks; the adapter is
        // still notified afterwards.
        if (items.isEmpty()) {
            emptyRelay.accept(Unit)
        }
        notifyDataSetChanged()
    }


    fun getBlockCallbackRelay(): io.reactivex.Observable<MainBlockCallbackData> = blockCallbackRelay

    /**
     * CompositeDisposable.clear disposes the banner subscriptions but leaves the container usable,
     * so banner holders created later add theirs again.
     */
    fun releaseDisposables() {
        disposables.clear()
    }

    /**
     * Also drops the banners held for the next setBlocks. When items is allBlocks, the second
     * removeAll finds nothing left to remove.
     */
    fun clearSmartBanners() {
        smartBanners = ArrayList()
        items.removeAll { it.blockType == MainBlockType.SMART_BANNER }
        allBlocks.removeAll { it.blockType == MainBlockType.SMART_BANNER }
        notifyDataSetChanged()
    }

    fun getCompilationRelay(): io.reactivex.Observable<CompilationCallbackData> = compilationRelay

    fun getEmptyRelay(): io.reactivex.Observable<Unit> = emptyRelay

    override fun getItemCount(): Int = items.size

    /**
     * The banner getters return the Relay itself, not an Observable, so callers can also push
     * values into it.
     */
    fun getSmartBannerActionRelay(): com.jakewharton.rxrelay2.Relay<Pair<SmartBanner, SmartBannerAction>> =
        smartBannerActionRelay

    fun getSmartBannerFeedbackRelay(): com.jakewharton.rxrelay2.Relay<Pair<SmartBanner, SmartBannerFeedback>> =
        smartBannerFeedbackRelay

    fun getSmartBannerDislikeRelay(): com.jakewharton.rxrelay2.Relay<SmartBanner> = smartBannerDislikeRelay

    fun getSmartBannerLikeRelay(): com.jakewharton.rxrelay2.Relay<SmartBanner> = smartBannerLikeRelay

    /**
     * The numbers must match those returned by getItemViewType; any other number throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatefulViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_list_compilation_block, parent, false)
                CompilationViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.item_list_simple_block, parent, false)
                CouponsPartnersViewHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.item_list_map, parent, false)
                MapViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.item_list_charity_block, parent, false)
                CharityViewHolder(view)
            }
            4 -> {
                val view = inflater.inflate(R.layout.view_smart_banner_holder, parent, false)
                SmartBannerViewHolder(view)
            }
            5 -> {
                val view = inflater.inflate(R.layout.item_list_lanbeza_block, parent, false)
                LanbeZaViewHolder(view)
            }
            6 -> {
                val view = inflater.inflate(R.layout.item_list_brivozo_block, parent, false)
                BrivoZoViewHolder(view)
            }
            7 -> {
                val view = inflater.inflate(R.layout.item_list_offers_block, parent, false)
                OffersViewHolder(view)
            }
            8 -> {
                val view = inflater.inflate(R.layout.item_list_games_block, parent, false)
                GamesViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Each cast relies on onCreateViewHolder having built the holder for the same view-type
     * number. A number outside 0 to 8 binds nothing.
     */
    override fun bindItem(holder: StatefulViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val compilationViewHolder: CompilationViewHolder = holder as CompilationViewHolder
                compilationViewHolder.bindCompilation(items[position])
            }
            1 -> {
                val couponsPartnersViewHolder = holder as CouponsPartnersViewHolder
                couponsPartnersViewHolder.bindCouponsPartners(items[position])
            }
            2 -> {
                val mapViewHolder: MapViewHolder = holder as MapViewHolder
                mapViewHolder.bindMap(items[position])
            }
            3 -> {
                val charityViewHolder: CharityViewHolder = holder as CharityViewHolder
                charityViewHolder.bindCharity(items[position])
            }
            4 -> {
                val smartBannerViewHolder: SmartBannerViewHolder = holder as SmartBannerViewHolder
                smartBannerViewHolder.bindSmartBanner(items[position])
            }
            5 -> {
                val lanbeZaViewHolder: LanbeZaViewHolder = holder as LanbeZaViewHolder
                lanbeZaViewHolder.bindLanbeZa(items[position])
            }
            6 -> {
                val brivoZoViewHolder: BrivoZoViewHolder = holder as BrivoZoViewHolder
                brivoZoViewHolder.bindBrivoZo(items[position])
            }
            7 -> {
                val offersViewHolder: OffersViewHolder =  holder as OffersViewHolder
                offersViewHolder.bindOffers(items[position])
            }
            8 -> {
                val gamesViewHolder: GamesViewHolder = holder as GamesViewHolder
                gamesViewHolder.bindGames(items[position])
            }
        }
    }

    /**
     * The map fragment is added only after the base class has handled the attach, and only while
     * the map row is on screen.
     */
    override fun onViewAttachedToWindow(holder: StatefulViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is MapViewHolder)
            holder.showMap()
    }

    /**
     * The map fragment is removed before the base class handles the detach, so scrolling the map
     * row away removes the fragment each time.
     */
    override fun onViewDetachedFromWindow(holder: StatefulViewHolder) {
        if (holder is MapViewHolder)
            holder.hideMap()
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * If items is allBlocks, clearing and filling items is undone by allBlocks.clear, and
     * allBlocks ends with one copy of list. If items is a separate filtered list, its contents are
     * replaced by setFilter just below.
     */
    fun setBlocks(list: MutableList<MainBlockWrapper>) {
        items.clear()
        items.addAll(list)
        allBlocks.clear()
        allBlocks.addAll(list)
        // Reapplies the current filter to the new data, which also reassigns items. The banners
        // stored earlier are then inserted into the filtered list and into allBlocks.
        setFilter(selectedFilterId)
        if (smartBanners.isNotEmpty()) {
            addSmartBanners(smartBanners, false)
        }
        // setFilter has already notified once; this second call also covers the banners inserted
        // with notify set to false.
        notifyDataSetChanged()
    }

    /**
     * The when has no else branch, so a new MainBlockType value needs a case here. COUPONS,
     * PARTNERS and UNKNOWN share view type 1, and CouponsPartnersViewHolder then branches on
     * blockType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].blockType) {
            MainBlockType.COMPILATIONS -> 0
            MainBlockType.COUPONS -> 1
            MainBlockType.PARTNERS -> 1
            MainBlockType.UNKNOWN -> 1
            MainBlockType.MAP_PARTNERS -> 2
            MainBlockType.CHARITY -> 3
            MainBlockType.SMART_BANNER -> 4
            MainBlockType.LANBEZA -> 5
            MainBlockType.BRIVOZO -> 6
            MainBlockType.OFFERS -> 7
            MainBlockType.GAMES -> 8
        }
    }

    fun getOfferCallbackRelay(): io.reactivex.Observable<OfferBlockCallbackData> = offerCallbackRelay

    fun getBlockCallbackItemRelay(): io.reactivex.Observable<MainBlockCallbackData> = blockCallbackItemRelay

    /**
     * Banners given while blocks exist are inserted at once but not stored. A later setBlocks
     * therefore puts back only banners that were set before any blocks were present.
     */
    fun setSmartBanners(smartBanners: List<SmartBanner>) {
        if (allBlocks.isEmpty()) {
            this.smartBanners = smartBanners
        } else {
            addSmartBanners(smartBanners, true)
        }
    }

    /**
     * Inserts banners into items and allBlocks, never into the stored banner list. Callers that notify
     * themselves pass notify = false.
     */
    private fun addSmartBanners(list: List<SmartBanner>, notify: Boolean) {
        // Banners are inserted in list order, so each insertion shifts the positions that later
        // banners in the same call land among.
        list.forEach { banner ->
            val wrapper = MainBlockWrapper(
                "",
                null,
                "",
                MainBlockType.SMART_BANNER,
                listOf(),
                null,
                banner
            )
            // The banner's own position, kept inside the current list
            val position = banner.position.intOrDefault(items.lastIndex)
                .coerceAtMost(items.lastIndex)
                .coerceAtLeast(0)
            // Example: with five items, lastIndex is 4. A position of 10 clamps to 4 and a
            // negative one to 0, so a banner lands before the current last block and never after
            // it. With an empty list, lastIndex is -1, which becomes 0.
            items.add(position, wrapper)
            // Identity, not equality: when items is allBlocks, the banner is already in allBlocks
            // and must not be added twice. Otherwise it is placed by the same rule against the
            // longer unfiltered list.
            if (items !== allBlocks) {
                val allPosition = banner.position.intOrDefault(allBlocks.lastIndex)
                    .coerceAtMost(allBlocks.lastIndex)
                    .coerceAtLeast(0)
                allBlocks.add(allPosition, wrapper)
            }
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * Shows a titled horizontal list of compilation entries whose clicks are forwarded to
     * compilationRelay.
     */
    inner class CompilationViewHolder(itemView: View) : StatefulViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(ViewIds.textViewCompilationTitle)
        private val iconView: ImageView = itemView.findViewById(ViewIds.imageViewCompilationSmallLogo)
        private val compilationList: RecyclerView = itemView.findViewById(ViewIds.recyclerViewCompilation)

        fun bindCompilation(data: MainBlockWrapper) {
            // Without a new icon, the pending Glide load is cancelled and the drawable cleared, so
            // a recycled holder does not keep the previous block's icon.
            if (data.icon != null)
                iconView.loadImage(data.icon)
            else {
                Glide.with(iconView).clear(iconView)
                iconView.setImageDrawable(null)
            }
            titleView.text = data.title
            // A new nested adapter is created on every bind, replacing the one from the holder's
            // previous block.
            val adapter = CompilationBlockAdapter()
            compilationList.adapter = adapter
            compilationList.isNestedScrollingEnabled = false
            adapter.setItems(data.blockList as List<MainCompilationItem>)
            // Each click kind becomes a CompilationCallbackData carrying the matching
            // CompilationType and the value passed to the callback.
            adapter.onCharityClick = { compilationRelay.accept(CompilationCallbackData(CompilationType.CHARITY, it)) }
            adapter.onOfferClick = { compilationRelay.accept(CompilationCallbackData(CompilationType.OFFER, it)) }
            adapter.onCouponClick = { compilationRelay.accept(CompilationCallbackData(CompilationType.COUPON, it)) }
            adapter.onCompilationClick = { compilationRelay.accept(CompilationCallbackData(CompilationType.COMPILATION, it)) }
            adapter.onDeeplinkClick = { compilationRelay.accept(CompilationCallbackData(CompilationType.DEEPLINK, it)) }
            adapter.onUrlClick = { compilationRelay.accept(CompilationCallbackData(CompilationType.URL, it)) }
            adapter.onPartnerClick = { compilationRelay.accept(CompilationCallbackData(CompilationType.PARTNER, it)) }
        }

        /**
         * Restores the nested list's scroll state from the key that saveState writes. A null
         * bundle leaves the list as it is.
         */
        override fun restoreState(state: Bundle?) {
            super.restoreState(state)
            if (state == null) return
            compilationList.layoutManager?.onRestoreInstanceState(state.getParcelable("layout_manager_state"))
        }

        override fun saveState(): Bundle {
            val bundle = super.saveState()
            compilationList.layoutManager?.let {
                bundle.putParcelable("layout_manager_state", it.onSaveInstanceState())
            }
            return bundle
        }
    }

    /**
     * Serves the COUPONS, PARTNERS and UNKNOWN block types with two nested lists: the first uses
     * the big layout, the second does not.
     */
    inner class CouponsPartnersViewHolder(itemView: View) : StatefulViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(ViewIds.textViewAll)
        private val subtitleView: TextView = itemView.findViewById(ViewIds.textViewBlockTitle)
        private val couponsList: RecyclerView = itemView.findViewById(ViewIds.recyclerViewBlockFirst)
        private val partnersList: RecyclerView = itemView.findViewById(ViewIds.recyclerViewBlockSecond)

        fun bindCouponsPartners(data: MainBlockWrapper) {
            subtitleView.text = data.title
            (titleView.layoutParams as ConstraintLayout.LayoutParams).topMargin = 48.dpToPx()
            val couponsAdapter = MainBlockAdapter(epoxyLikeAdapterDelegate)
            couponsAdapter.useBigLayout = true
            couponsList.adapter = couponsAdapter
            couponsList.isNestedScrollingEnabled = false
            val partnersAdapter = MainBlockAdapter(epoxyLikeAdapterDelegate)
            partnersAdapter.useBigLayout = false
            partnersList.adapter = partnersAdapter
            partnersList.isNestedScrollingEnabled = false
            // In both adapters, the type sent with a click comes from which listener fires, not
            // from the block's own type.
            couponsAdapter.partnersListener = { blockCallbackRelay.accept(MainBlockCallbackData(MainBlockType.PARTNERS, it)) }
            couponsAdapter.couponsListener = { blockCallbackRelay.accept(MainBlockCallbackData(MainBlockType.COUPONS, it)) }
            partnersAdapter.partnersListener = { blockCallbackRelay.accept(MainBlockCallbackData(MainBlockType.PARTNERS, it)) }
            partnersAdapter.couponsListener = { blockCallbackRelay.accept(MainBlockCallbackData(MainBlockType.COUPONS, it)) }
            when (data.blockType) {
                // For PARTNERS, all items go into the big-layout list, the second list stays
                // empty, and both header colours are set.
                MainBlockType.PARTNERS -> {
                    titleView.setTextColor(ContextCompat.getColor(itemView.context, R.color.shamrock))
                    subtitleView.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                    couponsAdapter.setItems(data.blockList as List<MainBlockItem>)
                    titleView.setOnClickListener { blockTypeRelay.accept(MainBlockType.PARTNERS) }
                }
                MainBlockType.COUPONS -> {
                    titleView.setOnClickListener { blockTypeRelay.accept(MainBlockType.COUPONS) }
                    // For COUPONS the first item goes to the big-card list and the rest to the
                    // second list. An empty blockList leaves both lists empty, and with one item
                    // the second list is empty.
                    couponsAdapter.setItems(data.blockList.take(1) as List<MainBlockItem>)
                    partnersAdapter.setItems(data.blockList.drop(1) as List<MainBlockItem>)
                }
                else -> Unit
            }
        }

        /**
         * The two lists use separate keys, so their states do not overwrite each other in the one
         * bundle.
         */
        override fun restoreState(state: Bundle?) {
            super.restoreState(state)
            if (state == null) return
            partnersList.layoutManager?.onRestoreInstanceState(state.getParcelable(LAYOUT_MANAGER_STATE_EXTRA))
            couponsList.layoutManager?.onRestoreInstanceState(state.getParcelable(LAYOUT_MANAGER_STATE))
        }

        override fun saveState(): Bundle {
            val bundle = super.saveState()
            couponsList.layoutManager?.let {
                bundle.putParcelable(LAYOUT_MANAGER_STATE, it.onSaveInstanceState())
            }
            partnersList.layoutManager?.let {
                bundle.putParcelable(LAYOUT_MANAGER_STATE_EXTRA, it.onSaveInstanceState())
            }
            return bundle
        }
    }

    /**
     * The first list, with big cards, shows only data.selectedItem, while the second shows the
     * whole blockList; clicks from both go to offerCallbackRelay.
     */
    inner class LanbeZaViewHolder(itemView: View) : StatefulViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(ViewIds.textViewAll)
        private val subtitleView: TextView = itemView.findViewById(ViewIds.textViewBlockTitle)
        private val firstList: RecyclerView = itemView.findViewById(ViewIds.recyclerViewBlockFirst)
        private val secondList: RecyclerView = itemView.findViewById(ViewIds.recyclerViewBlockSecond)

        fun bindLanbeZa(data: MainBlockWrapper) {
            subtitleView.text = data.title
            val firstAdapter = LanbeZaBlocksAdapter()
            firstAdapter.setBigCards(true)
            firstList.adapter = firstAdapter
            firstList.isNestedScrollingEnabled = false
            val secondAdapter = LanbeZaBlocksAdapter()
            secondAdapter.setBigCards(false)
            secondList.adapter = secondAdapter
            secondList.isNestedScrollingEnabled = false

            firstAdapter.onCouponClick = { offerCallbackRelay.accept(OfferBlockCallbackData(OfferBlockType.COUPON, it)) }
            secondAdapter.onCouponClick = { offerCallbackRelay.accept(OfferBlockCallbackData(OfferBlockType.COUPON, it)) }
            firstAdapter.onStockClick = { offerCallbackRelay.accept(OfferBlockCallbackData(OfferBlockType.STOCK, it)) }
            secondAdapter.onStockClick = { offerCallbackRelay.accept(OfferBlockCallbackData(OfferBlockType.STOCK, it)) }

            firstAdapter.setItems(listOf(data.selectedItem) as List<MainLanbeZaBlockItem>)
            secondAdapter.setItems(data.blockList as List<MainLanbeZaBlockItem>)
            titleView.setOnClickListener { blockTypeRelay.accept(MainBlockType.LANBEZA) }
        }
    }

    /**
     * Looks up its views on every bind instead of caching them in fields.
     */
    inner class BrivoZoViewHolder(itemView: View) : StatefulViewHolder(itemView) {

        fun bindBrivoZo(data: MainBlockWrapper) {
            itemView.findViewById<TextView>(ViewIds.textViewTitle).apply {
                text = itemView.context.getString(R.string.brivozo)
            }
            // The logo URL is resolved through resolveMediaUrl, shown with a placeholder while
            // loading, and then centre-cropped and given 6 dp rounded corners, in that order.
            Glide.with(itemView.context)
                .load(resolveMediaUrl(data.icon, itemView.context))
                .placeholder(R.drawable.bg_common_picture_placeholder)
                .transform(CenterCrop(), RoundedCorners(6.dpToPx()))
                .into(itemView.findViewById<AppCompatImageView>(ViewIds.imageViewBrivoZoLogo))
            // first() throws if blockList is empty, so a BRIVOZO block needs at least one item.
            val primeItem = (data.blockList as List<MainBrivoZoBlockItem>).first()
            itemView.findViewById<TextView>(ViewIds.textViewBrivoZoTitle).apply {
                text = data.title
            }
            itemView.findViewById<TextView>(ViewIds.textViewBrivoZoMinPrice).apply {
                text = itemView.context.getString(R.string.brivozo_subscription_min_price, primeItem.minPrice)
            }
            // Each company page click forwards that company's id as a BRIVOZO callback.
            val pagerAdapter = CompanyPagerAdapter(itemView.context) {
                blockCallbackItemRelay.accept(MainBlockCallbackData(MainBlockType.BRIVOZO, it.id))
            }
            // A click on the logo card reports BRIVOZO with an empty id, while a company page
            // reports its own id.
            itemView.findViewById<CardView>(ViewIds.cardViewLogoBrivoZo).clicks().subscribe {
                blockCallbackItemRelay.accept(MainBlockCallbackData(MainBlockType.BRIVOZO, ""))
            }
            itemView.findViewById<ViewPager>(ViewIds.viewPagerBrivoZo).adapter = pagerAdapter
            pagerAdapter.setItems(primeItem.list.map { CompanyPagerAdapter.CompanyItem(it.id, it.icon, it.name, it.subTitle) })
            // With clipToPadding off, pages are drawn into the 24 dp right padding, and the
            // negative page margin pulls pages 48 dp closer together.
            itemView.findViewById<ViewPager>(ViewIds.viewPagerBrivoZo).setPadding(0, 0, 24.dpToPxRounded(), 0)
            itemView.findViewById<ViewPager>(ViewIds.viewPagerBrivoZo).clipToPadding = false
            itemView.findViewById<ViewPager>(ViewIds.viewPagerBrivoZo).pageMargin = (-48).dpToPxRounded()
            // The indicator is attached after the pager adapter is set.
            itemView.findViewById<PageIndicatorView>(ViewIds.pageIndicatorBrivoZo)
                .setViewPager(itemView.findViewById<ViewPager>(ViewIds.viewPagerBrivoZo))
        }
    }

    /**
     * Shows one nested offers list. Item clicks go to blockCallbackRelay as OFFERS, and header
     * taps go to blockTypeRelay.
     */
    inner class OffersViewHolder(itemView: View) : StatefulViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(ViewIds.textViewAll)
        private val subtitleView: TextView = itemView.findViewById(ViewIds.textViewOffersTitle)
        private val offersList: RecyclerView = itemView.findViewById(ViewIds.recyclerViewOffers)

        fun bindOffers(data: MainBlockWrapper) {
            subtitleView.text = data.title
            titleView.setOnClickListener { blockTypeRelay.accept(MainBlockType.OFFERS) }
            titleView.setTextColor(ContextCompat.getColor(itemView.context, R.color.shamrock))
            subtitleView.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
            val adapter = OfferBlockAdapter()
            adapter.setItems(data.blockList as List<MainBlockItem>)
            adapter.itemClickListener = { blockCallbackRelay.accept(MainBlockCallbackData(MainBlockType.OFFERS, it)) }
            offersList.adapter = adapter
        }
    }

    /**
     * Same pattern as the offers holder, using MainBlockAdapter2 and the GAMES type.
     */
    inner class GamesViewHolder(itemView: View) : StatefulViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(ViewIds.textViewAll)
        private val subtitleView: TextView = itemView.findViewById(ViewIds.textViewBlockTitle)
        private val gamesList: RecyclerView = itemView.findViewById(ViewIds.recyclerViewGames)

        fun bindGames(data: MainBlockWrapper) {
            subtitleView.text = data.title
            titleView.setOnClickListener { blockTypeRelay.accept(MainBlockType.GAMES) }
            titleView.setTextColor(ContextCompat.getColor(itemView.context, R.color.shamrock))
            subtitleView.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
            val adapter = MainBlockAdapter2()
            adapter.setItems(data.blockList as List<MainBlockItem>)
            adapter.setOnClick { blockCallbackRelay.accept(MainBlockCallbackData(MainBlockType.GAMES, it)) }
            gamesList.adapter = adapter
        }
    }

    /**
     * Does not create the map itself. It keeps the sellers from the last bind and adds or removes
     * a map fragment when the adapter reports attach or detach.
     */
    inner class MapViewHolder(itemView: View) : StatefulViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(ViewIds.textViewTitle)
        private val patternSpace: Pattern = Pattern.compile(" ")
        private var sellers: List<SellerDetail>? = null

        private fun showMapFragment(list: List<SellerDetail>) {
            // One fixed tag is used for every map holder, so at most one such fragment is in the
            // manager. An existing one is left in place, even if it was built from older sellers.
            val fragment = fragmentManager.findFragmentByTag("ForYouMapMFragment")
            if (fragment == null) {
                fragmentManager.beginTransaction()
                    .replace(R.id.mapContainer, MapFragment.newInstance(list, WidgetId.MAIN), "ForYouMapMFragment")
                    .commitNow()
            }
        }

        private fun removeMapFragment() {
            val fragment = fragmentManager.findFragmentByTag("ForYouMapMFragment")
            // Removal is synchronous and still proceeds if the host state has already been saved.
            if (fragment != null) {
                fragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss()
            }
        }

        /**
         * Only converts and stores the sellers; the fragment is created on attach through showMap.
         */
        fun bindMap(data: MainBlockWrapper) {
            titleView.text = data.title
            val list = (data.blockList as List<MainMapItem>).map { it.toSellerDetails() }
            itemView.findViewById<TextView>(ViewIds.textViewMapAll).setOnClickListener { blockTypeRelay.accept(MainBlockType.MAP_PARTNERS) }
            sellers = list
        }

        // The map fragment lives only while the holder is attached
        fun showMap() {
            // Nothing happens before the first bind, while sellers is still null.
            sellers?.let { showMapFragment(it) }
        }

        fun hideMap() {
            removeMapFragment()
        }
    }

    /**
     * Shows the charity block as a nested fund list, with selection and header taps forwarded to
     * the relays.
     */
    inner class CharityViewHolder(itemView: View) : StatefulViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(ViewIds.textViewCharityAll)
        private val subtitleView: TextView = itemView.findViewById(ViewIds.textViewCharityTitle)
        private val charityList: RecyclerView = itemView.findViewById(ViewIds.recyclerViewCharity)

        fun bindCharity(data: MainBlockWrapper) {
            subtitleView.text = data.title
            titleView.setOnClickListener { blockTypeRelay.accept(MainBlockType.CHARITY) }
            val adapter = CharityFundAdapter()
            adapter.selectedPosition = 12
            adapter.onFundSelected = { blockCallbackRelay.accept(MainBlockCallbackData(MainBlockType.CHARITY, it)) }
            charityList.adapter = adapter
            // Each item becomes a CharityFund that fills only id, image, title and description;
            // only the first four items are kept.
            val funds = (data.blockList as List<MainBlockItem>).map {
                CharityFund(null, null, it.id, it.image, it.title, null, it.description, null)
            }.take(4).toMutableList()
            adapter.funds = funds
        }
    }

    /**
     * Subscribes this view's four relays once per holder, not per bind, so each created banner
     * holder adds its own subscriptions to the shared disposables.
     */
    inner class SmartBannerViewHolder(itemView: View) : StatefulViewHolder(itemView) {

        init {
            itemView.findViewById<SmartBannerView>(ViewIds.smartBannerView).run {
                disposables.add(dislikeRelay.subscribe(getSmartBannerDislikeRelay()))
                disposables.add(likeRelay.subscribe(getSmartBannerLikeRelay()))
                disposables.add(clickRelay.subscribe(getSmartBannerActionRelay()))
                disposables.add(closeRelay.subscribe(getSmartBannerFeedbackRelay()))
            }
        }

        /**
         * The banner is stored in the view's tag even when null. The view's smartBanner is updated
         * only for a non-null banner.
         */
        fun bindSmartBanner(data: MainBlockWrapper) {
            itemView.findViewById<SmartBannerView>(ViewIds.smartBannerView).tag = data.smartBanner
            data.smartBanner?.let {
                itemView.findViewById<SmartBannerView>(ViewIds.smartBannerView).smartBanner = it
            }
        }

    }


    /**
     * Bundle keys for the two scroll states saved by CouponsPartnersViewHolder.
     * CompilationViewHolder writes the same value as LAYOUT_MANAGER_STATE as a literal, in its own
     * bundle.
     */
    companion object {

        private const val LAYOUT_MANAGER_STATE_EXTRA = "layout_manager_state_extra"

        private const val LAYOUT_MANAGER_STATE = "layout_manager_state"

    }

}
