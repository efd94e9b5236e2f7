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

class PartnerAdapter : RecyclerView.Adapter<PartnerAdapter.PartnerViewHolder>() {

    private var points: MutableList<SellerPoint> = mutableListOf()
    private val sellerPointRelay: ic.c_2<SellerPoint> = ic.c_2.b1<SellerPoint>()

    private val actionRelay: ic.d_2<Pair<SmartBanner, SmartBannerAction>> =
        ic.c_2.b1<Pair<SmartBanner, SmartBannerAction>>().Z0()
    private val feedbackRelay: ic.d_2<Pair<SmartBanner, SmartBannerFeedback>> =
        ic.c_2.b1<Pair<SmartBanner, SmartBannerFeedback>>().Z0()
    private val dislikeRelay: ic.d_2<SmartBanner> = ic.c_2.b1<SmartBanner>().Z0()
    private val likeRelay: ic.d_2<SmartBanner> = ic.c_2.b1<SmartBanner>().Z0()
    val sellerPointSelections: ie.k_2<SellerPoint>
        get() = sellerPointRelay

    private var banners: List<SmartBanner> = emptyList()

    fun getSellerPoints(): MutableList<SellerPoint> = points

    fun getActionClicks(): ic.d_2<Pair<SmartBanner, SmartBannerAction>> = actionRelay

    fun getFeedbackClicks(): ic.d_2<Pair<SmartBanner, SmartBannerFeedback>> = feedbackRelay

    fun getDislikeClicks(): ic.d_2<SmartBanner> = dislikeRelay

    private val sellerDisposables = CompositeDisposable()
    private val bannerHolderDisposables = mutableListOf<CompositeDisposable>()

    fun getLikeClicks(): ic.d_2<SmartBanner> = likeRelay

    fun buildItems(): List<PartnerListItem> {
        val items = mutableListOf<PartnerListItem>()
        if (points.isEmpty()) return items
        items.addAll(points.map { SellerPointItem(seller = it) })

        for (banner in banners) {
            items.add(
                banner.position!!.coerceAtMost(items.size),
                SmartBannerItem(banner)
            )

        }
        return items
    }

    fun clearDisposables() {
        sellerDisposables.clear()
        bannerHolderDisposables.forEach { it.clear() }
    }

    fun setBanners(smartBanners: List<SmartBanner>) {
        banners = smartBanners
        if (points.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        holder.bind(buildItems()[position])
    }

    override fun getItemCount(): Int = buildItems().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder {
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

    abstract inner class PartnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(data: PartnerListItem)
    }

    inner class SellerViewHolder(itemView: View) : PartnerViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(ViewIds.textViewName)
        private val discountView: TextView = itemView.findViewById(ViewIds.textViewDiscount)
        private val logoView: ImageView = itemView.findViewById(ViewIds.imageViewLogo)
        private val distanceView: TextView = itemView.findViewById(ViewIds.textViewDistance)

        override fun bind(data: PartnerListItem) {
            bindSeller((data as SellerPointItem).seller)
        }

        private fun bindSeller(point: SellerPoint) {
            val details = point.seller
            nameView.text = details.name
            discountView.text = details.props.discount
            logoView.loadImage(details.logo, R.drawable.ic_circle_placeholder)
            distanceView.text = point.distance?.let {
                val res = itemView.resources
                formatDistance(it, res)
            } ?: ""
            // Item clicks emit the bound seller point
            sellerDisposables.add(
                gc.d_2.a(itemView)
                    .g0 { point }
                    .B0(sellerPointRelay)
            )
        }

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
        private val holderDisposables = CompositeDisposable().also { bannerHolderDisposables.add(it) }

        override fun bind(data: PartnerListItem) {
            val banner = (data as SmartBannerItem).banner
            itemView.findViewById<SmartBannerView>(ViewIds.smartBannerView).smartBanner = banner
            holderDisposables.clear()
            holderDisposables.add(
                itemView.findViewById<SmartBannerView>(ViewIds.smartBannerView).dislikeRelay.B0(dislikeRelay)
            )
            holderDisposables.add(
                itemView.findViewById<SmartBannerView>(ViewIds.smartBannerView).likeRelay.B0(likeRelay)
            )
            holderDisposables.add(
                itemView.findViewById<SmartBannerView>(ViewIds.smartBannerView).clickRelay.B0(actionRelay)
            )
            holderDisposables.add(
                itemView.findViewById<SmartBannerView>(ViewIds.smartBannerView).closeRelay.B0(feedbackRelay)
            )
        }
    }
}
