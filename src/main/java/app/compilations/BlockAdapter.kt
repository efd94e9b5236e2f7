/*
 * Shows one card per item of entities and fills in only Product items; other entity types keep the
 * inflated layout unchanged. Each Product card holds a horizontal, reversed, snapping coupon
 * carousel backed by a fresh CouponsAdapter, and the card's price and offer button follow the
 * coupon nearest the middle of that carousel. Screen width and spacing are measured once in init
 * and passed to every CouponsAdapter to size its items. Product, coupon and detail-text clicks are
 * pushed into relays and exposed as three Observables.
 */
package app.compilations

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper as r_2
import ru.melrano.syrovel.R.id as ViewIds
import app.support.setHtmlText as bindDetailText
import app.support.dpToPxRounded
import app.support.resolveMediaUrl
import com.bumptech.glide.Glide
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.presentation.views.RoundedCornersTransformation
import ru.melrano.syrovel.R

class BlockAdapter(private val context: Context) :
    RecyclerView.Adapter<BlockAdapter.BlockViewHolder>() {

    /**
     * Read by position in onBindViewHolder and getItemCount; callers fill it and must notify the
     * adapter themselves, since nothing here does.
     */
    val entities: MutableList<Entity> = ArrayList()

    /**
     * Serialized relays keep clicks pushed from any thread in order; subscribers only receive
     * clicks made after they subscribe.
     */
    private val productClicks = PublishRelay.create<Product>().toSerialized()
    fun observeProducts(): Observable<Product> = productClicks

    private val couponClicks = PublishRelay.create<Pair<Product?, Product.Coupon>>().toSerialized()
    fun observeCouponClicks(): Observable<Pair<Product?, Product.Coupon>> = couponClicks

    private val textClicks = PublishRelay.create<String>().toSerialized()
    fun observeTexts(): Observable<String> = textClicks

    /**
     * CouponsAdapter makes each coupon item screenWidth minus spacing wide, so neighbouring
     * coupons show at the edges.
     */
    val screenWidth: Int
    val spacing: Int

    init {
        // Measured once at construction, so both values stay fixed for this adapter's lifetime.
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val displaySize = Point()
        display.getSize(displaySize)
        screenWidth = displaySize.x

        spacing = 60.dpToPxRounded()
    }

    override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
        holder.bind(entities[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder =
        BlockViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_compilations_block, parent, false))

    override fun getItemCount(): Int =
        entities.size

    inner class BlockViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Copies the coupon at a carousel position onto the card's price and offer button;
         * getCouponAt reduces the position modulo the coupon count, and the early return keeps a
         * zero count away from that modulo.
         */
        private fun bindCoupons(couponsAdapter: CouponsAdapter, position: Int) {
            if (couponsAdapter.coupons.isEmpty()) return
            val coupon = couponsAdapter.getCouponAt(position)
            view.findViewById<TextView>(ViewIds.textViewPrice).text = "${coupon.price} "
            view.findViewById<FrameLayout>(ViewIds.frameLayoutOffer).setOnClickListener {
                couponClicks.accept(couponsAdapter.product to coupon)
            }
        }

        fun bind(entity: Entity) {
            if (entity is Product) {
                // Built anew on every bind, so a recycled card never shows the previous product's
                // coupons.
                val adapter = CouponsAdapter(screenWidth, spacing)
                val snapHelper = r_2()
                view.findViewById<TextView>(ViewIds.textViewCategory).visibility = View.GONE
                view.findViewById<TextView>(ViewIds.textViewTitle).text = entity.name
                view.findViewById<TextView>(ViewIds.textViewDetails).bindDetailText(entity.detailText, textClicks)
                val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerViewOffers)
                val layoutManager = LinearLayoutManager(
                    view.context,
                    RecyclerView.HORIZONTAL,
                    true
                )
                recyclerView.layoutManager = layoutManager

                adapter.entity = entity
                adapter.coupons = entity.offers.orEmpty()
                recyclerView.adapter = adapter

                // Attaching a snap helper throws when a fling listener is already set, so a
                // recycled RecyclerView that got one on an earlier bind is skipped.
                if (recyclerView.onFlingListener == null) {
                    snapHelper.attachToRecyclerView(recyclerView)
                }
                // Start in the middle of the endless list so it can scroll both ways
                var centered = Int.MAX_VALUE / 2
                // Offsetting by half the spacing centres the item: with a 1080 px screen and 180
                // px spacing, the item is 900 px wide and 90 px remain on each side.
                layoutManager.scrollToPositionWithOffset(centered, spacing / 2)
                bindCoupons(adapter, centered)

                // Drops listeners from earlier binds, which would still call bindCoupons with the
                // old adapter.
                recyclerView.clearOnScrollListeners()
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // With first visible 10 and last 12, the middle item 11 is bound; with 10
                        // and 11, item 10 is bound.
                        var pos = layoutManager.findFirstVisibleItemPosition()
                        val last = layoutManager.findLastVisibleItemPosition()
                        if (pos >= 1 && pos < last) {
                            if (last - pos > 1) pos += 1
                            centered = pos
                            bindCoupons(adapter, pos)
                        }
                    }
                })
                view.findViewById<AppCompatImageView>(ViewIds.imageViewPicture).setOnClickListener {
                    productClicks.accept(entity)
                }

                Glide.with(view.context).load(resolveMediaUrl(entity.detailImage, view.context))
                    .placeholder(R.drawable.bg_common_picture_placeholder)
                    .transform(RoundedCornersTransformation(RoundedCornersTransformation.Corner.TOP_LEFT))
                    .into(view.findViewById<AppCompatImageView>(ViewIds.imageViewPicture))
            }
        }
    }
}
