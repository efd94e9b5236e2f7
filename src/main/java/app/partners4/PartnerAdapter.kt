/*
 * Shows seller points in a RecyclerView with smart banners inserted among them, and exposes relays
 * that carry seller taps and banner like, dislike, click and close events. The visible list is
 * never stored: buildItems rebuilds it from sellerPoints and smartBanners on every count, type and
 * bind call. Seller holders register their click subscriptions in sellerDisposables, and each
 * banner holder keeps its own composite inside bannerDisposables.
 */
package app.partners4

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.setImage
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerPoint
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.presentation.views.SmartBannerView
import ru.melrano.syrovel.R
import java.util.ArrayList
import kotlin.math.ceil
import kotlin.math.roundToInt

class PartnerAdapter : RecyclerView.Adapter<PartnerAdapter.PartnerHolder>() {

    /**
     * setSellers replaces this list without notifying the RecyclerView, so the caller has to
     * trigger the refresh.
     */
    private var sellerPoints: List<SellerPoint> = arrayListOf()
    private var smartBanners: List<SmartBanner> = emptyList()

    private val sellerRelay: PublishRelay<SellerPoint> = PublishRelay.create<SellerPoint>()
    /**
     * Serialized so that accept calls arriving from different threads do not overlap.
     */
    private val bannerActionRelay: Relay<Pair<SmartBanner, SmartBannerAction>> =
        PublishRelay.create<Pair<SmartBanner, SmartBannerAction>>().toSerialized()

    private val bannerFeedbackRelay: Relay<Pair<SmartBanner, SmartBannerFeedback>> =
        PublishRelay.create<Pair<SmartBanner, SmartBannerFeedback>>().toSerialized()

    private val bannerLikeRelay: Relay<SmartBanner> = PublishRelay.create<SmartBanner>().toSerialized()
    private val bannerDislikeRelay: Relay<SmartBanner> = PublishRelay.create<SmartBanner>().toSerialized()
    /**
     * Holds the current click subscription of each seller holder until clearSellerDisposables
     * empties it.
     */
    private val sellerDisposables = CompositeDisposable()
    /**
     * Collects the composite created by every BannerHolder.
     */
    private val bannerDisposables = CompositeDisposable()

    override fun onBindViewHolder(holder: PartnerHolder, position: Int) {
        // Rebuilds the whole item list just to read one position, so each bind makes a full pass
        // over both lists.
        holder.bind(buildItems()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerHolder {
        val inflater = LayoutInflater.from(parent.context)
        // view type 0: seller point, 1: smart banner
        return when (viewType) {
            0 -> SellerHolder(inflater.inflate(R.layout.item_list_partner_map_es, parent, false))
            1 -> BannerHolder(inflater.inflate(R.layout.view_smart_banner_holder_es, parent, false))
            else -> throw IllegalArgumentException()
        }
    }

    fun setSmartBanners(smartBanners: List<SmartBanner>){
        this.smartBanners = smartBanners
        // Without sellers, buildItems yields no rows, so banners alone show nothing and need no
        // refresh.
        if (sellerPoints.isNotEmpty())
            notifyDataSetChanged()
    }

    override fun getItemCount(): Int = buildItems().size

    override fun getItemViewType(position: Int): Int = buildItems()[position].viewType

    fun clearSellerDisposables(){
        sellerDisposables.clear()
    }

    fun observeSellerClicks(): Observable<SellerPoint> {
        return sellerRelay
    }

    fun getBannerActionRelay(): Relay<Pair<SmartBanner, SmartBannerAction>> {
        return bannerActionRelay
    }

    fun getBannerFeedbackRelay(): Relay<Pair<SmartBanner, SmartBannerFeedback>>{
        return bannerFeedbackRelay
    }

    fun getBannerLikeRelay(): Relay<SmartBanner>{
        return bannerLikeRelay
    }

    fun getBannerDislikeRelay(): Relay<SmartBanner>{
        return bannerDislikeRelay
    }

    fun setSellers(points: List<SellerPoint>) {
        sellerPoints = points
    }

    fun getSellers(): List<SellerPoint>{
        return sellerPoints
    }

    fun buildItems(): List<PartnerItem> {
        val partnerItems: ArrayList<PartnerItem> = arrayListOf()
        // With no sellers, the result is empty even when banners exist.
        if (sellerPoints.isEmpty())
            return partnerItems
        partnerItems.addAll(sellerPoints.map { SellerPointItem(it) })
        smartBanners.forEach {
            // Banners are inserted in list order at their position, capped at the current last
            // index; with sellers S0, S1, S2 and a banner at position 5, lastIndex is 2 and the
            // list becomes S0, S1, B, S2. A null position throws.
            partnerItems.add(it.position!!.coerceAtMost(partnerItems.lastIndex), SmartBannerItem(it))
        }
        return partnerItems
    }

    abstract inner class PartnerHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        abstract fun bind(partnerItem: PartnerItem)
    }

    inner class SellerHolder(itemView: View) : PartnerHolder(itemView){

        private val nameView: TextView = itemView.findViewById(R.id.tvName)
        private val discountView: TextView = itemView.findViewById(R.id.tvDesc)
        private val imageViewLogo: ImageView = itemView.findViewById(R.id.rivIcon)
        private val distanceView: TextView = itemView.findViewById(R.id.tvDistance)
        private var clickDisposable: Disposable? = null

        override fun bind(partnerItem: PartnerItem) {
            // The cast holds because getItemViewType gives 0 only for SellerPointItem, and view
            // type 0 creates a SellerHolder.
            bindSeller((partnerItem as SellerPointItem).seller)
        }

        private fun bindSeller(point: SellerPoint) {
            val item = point.seller
            nameView.text = item.name
            discountView.text = item.props.discount
            imageViewLogo.setImage(item.logo, R.drawable.ic_circle_placeholder)
            distanceView.text = point.distance?.formatDistance(itemView.resources) ?: ""
            // Each bind replaces this holder's click subscription, and clearSellerDisposables
            // disposes all of them.
            clickDisposable?.let { sellerDisposables.remove(it) }
            sellerDisposables.add(
                itemView.clicks()
                    .map { point }
                    .subscribe(sellerRelay)
                    .also { clickDisposable = it }
            )
        }

        /**
         * 850 gives 850 with the metre string, 12340 gives 12.3 with the kilometre string (the
         * separator follows the default locale), and from 100000 up the kilometres are rounded up,
         * so 123400 gives 124.
         */
        private fun Long.formatDistance(resources: Resources): String {
            val text = when {
                this < 1000 -> String.format("%d %s", this, resources.getString(R.string.partner_distance_m))
                this < 100000 -> String.format("%.1f %s", this/1000f, resources.getString(R.string.partner_distance_km))
                else -> String.format("%d %s", ceil(this/1000.0).roundToInt(), resources.getString(R.string.partner_distance_km))
            }

            return text
        }
    }

    inner class BannerHolder(itemView: View) : PartnerHolder(itemView){
        /**
         * Created once per holder and registered with the adapter-wide bannerDisposables.
         */
        private val holderDisposables = CompositeDisposable().also { bannerDisposables.add(it) }

        override fun bind(partnerItem: PartnerItem) {
            bindBanner((partnerItem as SmartBannerItem).banner)
        }

        private fun bindBanner(smartBanner: SmartBanner) {
            itemView.findViewById<SmartBannerView>(R.id.smartBanner).smartBanner = smartBanner

            // Each BannerHolder keeps its own disposable, so every bound banner forwards like,
            // dislike, click and close events.
            holderDisposables.clear()
            holderDisposables.add(
                itemView.findViewById<SmartBannerView>(R.id.smartBanner).dislikeRelay.subscribe(bannerDislikeRelay))
            holderDisposables.add(
                itemView.findViewById<SmartBannerView>(R.id.smartBanner).likeRelay.subscribe(bannerLikeRelay))
            holderDisposables.add(
                itemView.findViewById<SmartBannerView>(R.id.smartBanner).clickRelay.subscribe(bannerActionRelay))
            // clickRelay must emit banner-and-action pairs and closeRelay banner-and-feedback
            // pairs to match the relays they feed.
            holderDisposables.add(
                itemView.findViewById<SmartBannerView>(R.id.smartBanner).closeRelay.subscribe(bannerFeedbackRelay))
        }
    }
}
