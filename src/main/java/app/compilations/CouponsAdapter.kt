/*
 * Supplies a horizontal coupon carousel that repeats its coupons endlessly. getItemCount reports
 * Integer.MAX_VALUE and getCouponAt folds any position back into the list with a modulo. With no
 * coupons it shows a single item that is never bound. BlockAdapter sets entity and coupons before
 * attaching it and calls getCouponAt for the card's price.
 */
package app.compilations

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.dpToPx
import app.support.resolveMediaUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.Product
import ru.melrano.syrovel.R

class CouponsAdapter(val width: Int, val indent: Int) :
    RecyclerView.Adapter<CouponsAdapter.CouponViewHolder>() {

    /**
     * Set by BlockAdapter before the adapter is attached; it supplies the image shown on every
     * coupon.
     */
    var entity: Entity? = null

    var coupons: List<Product.Coupon> = listOf()

    val product: Product?
        get() = entity as? Product

    inner class CouponViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bindCoupon(coupon: Product.Coupon) {
            val resources: Resources = view.getResources()
            // Inside this block, width means the LayoutParams width, so the adapter's own width is
            // reached through this@CouponsAdapter.
            with(itemView.layoutParams as RecyclerView.LayoutParams) {
                if (coupons.isEmpty()) {
                    marginStart = resources.getDimensionPixelOffset(R.dimen.indent_small)
                    marginEnd = resources.getDimensionPixelOffset(R.dimen.indent_small)
                } else {
                    width = this@CouponsAdapter.width - indent
                    marginStart = 0
                    marginEnd = 0
                }
            }
            view.findViewById<TextView>(ViewIds.textViewTitle).text = coupon.name
            Glide.with(view.context)
                .load(resolveMediaUrl((entity as? Product)?.detailImage, view.context))
                .placeholder(R.drawable.bg_offer)
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(8.dpToPx())
                        )
                )
                .into(view.findViewById<AppCompatImageView>(ViewIds.imageViewPicture))
        }
    }

    /**
     * The empty-coupons placeholder item is left unbound, which also keeps getCouponAt from
     * dividing by a zero size.
     */
    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        if (!coupons.isNullOrEmpty()) {
            holder.bindCoupon(getCouponAt(position))
        }
    }

    /**
     * Position 7 with 3 coupons gives index 1. The carousel's starting position Int.MAX_VALUE / 2
     * with 3 coupons gives index 0.
     */
    fun getCouponAt(position: Int): Product.Coupon {
        return coupons[position % coupons.size]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder =
        CouponViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_compilations_offer, parent, false)
        )

    // A very large count lets the coupons repeat endlessly while scrolling
    override fun getItemCount(): Int =
        if (coupons.isEmpty()) 1
        else Integer.MAX_VALUE

}
