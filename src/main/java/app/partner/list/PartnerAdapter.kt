/*
 * Shows seller points as a list with smart banners spliced in at their positions, and forwards
 * clicks through relays. Points arrive by callers changing the list returned from getSellerPoints,
 * and banners arrive through setBanners. Every count, view-type and bind call rebuilds the merged
 * list with buildItems, so all three read the same indices. View holders subscribe their views'
 * click streams into the adapter's relays. Consumers observe sellerPointSelections and the
 * getXxxClicks relays, and clearDisposables drops the subscriptions held so far.
 */
package app.partner.list

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.loadImage
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.SellerPoint
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.presentation.views.SmartBannerView
import ru.melrano.syrovel.R
import kotlin.math.ceil
import kotlin.math.roundToInt
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks

class PartnerAdapter : RecyclerView.Adapter<PartnerAdapter.PartnerViewHolder>() {

    /**
     * Only callers fill this, through getSellerPoints; the adapter never assigns it. While it is
     * empty, buildItems yields no rows, so banners are hidden too.
     */
    private var points: MutableList<SellerPoint> = mutableListOf()
    /**
     * Emits the seller point whose row was clicked; callers read it as sellerPointSelections.
     */
    private val sellerPointRelay: com.jakewharton.rxrelay2.PublishRelay<SellerPoint> = com.jakewharton.rxrelay2.PublishRelay.create<SellerPoint>()

    /**
     * Serialized, so emissions from several banner views reach subscribers one at a time. Each
     * value pairs the banner with the action or feedback chosen.
     */
    private val actionRelay: com.jakewharton.rxrelay2.Relay<Pair<SmartBanner, SmartBannerAction>> =
        com.jakewharton.rxrelay2.PublishRelay.create<Pair<SmartBanner, SmartBannerAction>>().toSerialized()
    private val feedbackRelay: com.jakewharton.rxrelay2.Relay<Pair<SmartBanner, SmartBannerFeedback>> =
        com.jakewharton.rxrelay2.PublishRelay.create<Pair<SmartBanner, SmartBannerFeedback>>().toSerialized()
    private val dislikeRelay: com.jakewharton.rxrelay2.Relay<SmartBanner> = com.jakewharton.rxrelay2.PublishRelay.create<SmartBanner>().toSerialized()
    private val likeRelay: com.jakewharton.rxrelay2.Relay<SmartBanner> = com.jakewharton.rxrelay2.PublishRelay.create<SmartBanner>().toSerialized()
    val sellerPointSelections: io.reactivex.Observable<SellerPoint>
        get() = sellerPointRelay

    /**
     * Each banner's position is the index it asks for in the merged list.
     */
    private var banners: List<SmartBanner> = emptyList()

    /**
     * Returns the live list, so adding points here changes the adapter's content; the adapter is
     * not notified by this call.
     */
    fun getSellerPoints(): MutableList<SellerPoint> = points

    fun getActionClicks(): com.jakewharton.rxrelay2.Relay<Pair<SmartBanner, SmartBannerAction>> = actionRelay

    fun getFeedbackClicks(): com.jakewharton.rxrelay2.Relay<Pair<SmartBanner, SmartBannerFeedback>> = feedbackRelay

    fun getDislikeClicks(): com.jakewharton.rxrelay2.Relay<SmartBanner> = dislikeRelay

    private val sellerDisposables = CompositeDisposable()
    private val bannerHolderDisposables = mutableListOf<CompositeDisposable>()

    fun getLikeClicks(): com.jakewharton.rxrelay2.Relay<SmartBanner> = likeRelay

    /**
     * Banners are inserted one by one in list order, so a later banner with a lower index shifts
     * earlier ones. Example: 3 points and banners at positions 1 and 10 give [S0, B1, S1, S2],
     * then 10 is clamped to 4, so the result is [S0, B1, S1, S2, B10].
     */
    fun buildItems(): List<PartnerListItem> {
        val items = mutableListOf<PartnerListItem>()
        if (points.isEmpty()) return items
        items.addAll(points.map { SellerPointItem(seller = it) })

        for (banner in banners) {
            // position must be non-null or !! throws. coerceAtMost turns any index past the end
            // into an append.
            items.add(
                banner.position!!.coerceAtMost(items.size),
                SmartBannerItem(banner)
            )

        }
        return items
    }

    /**
     * Clears rather than disposes, so the composites stay usable and later binds can add new
     * subscriptions.
     */
    fun clearDisposables() {
        sellerDisposables.clear()
        bannerHolderDisposables.forEach { it.clear() }
    }

    /**
     * Skips the refresh while there are no points, because buildItems returns an empty list either
     * way.
     */
    fun setBanners(smartBanners: List<SmartBanner>) {
        banners = smartBanners
        if (points.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    /**
     * The list is rebuilt on each call; position matches getItemCount and getItemViewType only
     * while points and banners are unchanged between calls.
     */
    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        holder.bind(buildItems()[position])
    }

    override fun getItemCount(): Int = buildItems().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder {
        // viewType comes from getItemViewType as one of the MAP constants; any other value throws
        // IllegalArgumentException.
        return when (viewType) {
            SellerPointItem.MAP -> SellerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_list_partner_map, parent, false)
            )

            SmartBannerItem.MAP -> BannerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_smart_banner_holder, parent, false)
            )

            else -> throw IllegalArgumentException()
        }
    }


    override fun getItemViewType(position: Int): Int = buildItems()[position].type

    /**
     * Inner, so holders can reach the adapter's relays and disposables.
     */
    abstract inner class PartnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(data: PartnerListItem)
    }

    inner class SellerViewHolder(itemView: View) : PartnerViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(ViewIds.textViewName)
        private val discountView: TextView = itemView.findViewById(ViewIds.textViewDiscount)
        private val logoView: ImageView = itemView.findViewById(ViewIds.imageViewLogo)
        private val distanceView: TextView = itemView.findViewById(ViewIds.textViewDistance)

        /**
         * The cast holds because onCreateViewHolder builds this holder only for
         * SellerPointItem.MAP rows.
         */
        override fun bind(data: PartnerListItem) {
            bindSeller((data as SellerPointItem).seller)
        }

        private fun bindSeller(point: SellerPoint) {
            val details = point.seller
            nameView.text = details.name
            discountView.text = details.props.discount
            logoView.loadImage(details.logo, R.drawable.ic_circle_placeholder)
            // A null distance leaves the text empty.
            distanceView.text = point.distance?.let {
                val res = itemView.resources
                formatDistance(it, res)
            } ?: ""
            // Item clicks emit the bound seller point
            sellerDisposables.add(
                itemView.clicks()
                    .map { point }
                    .subscribe(sellerPointRelay)
            )
        }

        /**
         * Values under 1000 are shown whole with the metre string. Values under 100000 are divided
         * by 1000 to one decimal, so 12345 gives 12.3. Larger values are rounded up to whole km,
         * so 123456 gives 124. String.format uses the default locale, so the decimal separator can
         * differ.
         */
        private fun formatDistance(distance: Long, resources: Resources): String {
            return when {
                distance < 1000L -> {
                    String.format("%d %s", distance, resources.getString(R.string.partner_distance_m))
                }

                distance < 100_000L -> {
                    String.format("%.1f %s", distance / 1000f, resources.getString(R.string.partner_distance_km))
                }

                else -> {
                    val dist = ceil(distance / 1000.0).roundToInt()
                    String.format("%d %s", dist, resources.getString(R.string.partner_distance_km))
                }
            }
        }

    }

    inner class BannerViewHolder(itemView: View) : PartnerViewHolder(itemView) {
        /**
         * Registers its composite with the adapter at creation, so clearDisposables also reaches
         * banner subscriptions.
         */
        private val holderDisposables = CompositeDisposable().also { bannerHolderDisposables.add(it) }

        override fun bind(data: PartnerListItem) {
            val banner = (data as SmartBannerItem).banner
            itemView.findViewById<SmartBannerView>(ViewIds.smartBannerView).smartBanner = banner
            // A holder is reused for other banners, so the previous subscriptions are cleared
            // before the four view relays are wired to the adapter's relays.
            holderDisposables.clear()
            holderDisposables.add(
                itemView.findViewById<SmartBannerView>(ViewIds.smartBannerView).dislikeRelay.subscribe(dislikeRelay)
            )
            holderDisposables.add(
                itemView.findViewById<SmartBannerView>(ViewIds.smartBannerView).likeRelay.subscribe(likeRelay)
            )
            holderDisposables.add(
                itemView.findViewById<SmartBannerView>(ViewIds.smartBannerView).clickRelay.subscribe(actionRelay)
            )
            holderDisposables.add(
                itemView.findViewById<SmartBannerView>(ViewIds.smartBannerView).closeRelay.subscribe(feedbackRelay)
            )
        }
    }
}
