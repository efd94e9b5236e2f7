/*
 * Shows coupon blocks where each row carries a title split into two views and, while the row is on
 * screen, a map of the block's sellers. bind stores the row's sellers. Attaching the row to the
 * window adds a MapCouponFragment into the mapContainer view through the shared FragmentManager,
 * and detaching the row removes that fragment. Every row uses the tag "CouponMapFragment", and a
 * row adds its map only when no fragment with that tag is found.
 */
package coupons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import java.util.regex.Pattern
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.coupons.CouponBlock
import ru.cynetro.syrovel.domain.entities.coupons.getSellerDetails
import sellers.map.MapCouponFragment

class CouponMapAdapter(private val fragmentManager: FragmentManager) :
    RecyclerView.Adapter<CouponMapAdapter.MapSellersViewHolder>() {
    /**
     * Replaced wholesale by setBlocks, and positions index straight into it.
     */
    private val blocks = mutableListOf<CouponBlock>()

    override fun onBindViewHolder(holder: MapSellersViewHolder, position: Int) {
        holder.bind(blocks[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapSellersViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                ru.melrano.syrovel.R.layout.item_list_map_sellers,
                parent,
                false
            )
        return MapSellersViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: MapSellersViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.showSellersOnMap()
    }

    override fun onViewDetachedFromWindow(holder: MapSellersViewHolder) {
        holder.hideMap()
        super.onViewDetachedFromWindow(holder)
    }

    override fun getItemCount(): Int {
        return blocks.size
    }

    fun setBlocks(list: List<CouponBlock>) {
        blocks.clear()
        blocks.addAll(list)
        notifyDataSetChanged()
    }

    inner class MapSellersViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Stays null until bind runs; showSellersOnMap does nothing while it is null or empty.
         */
        private var sellers: List<SellerDetail>? = null
        private val titlePattern = Pattern.compile(" ")

        private fun showMapFragment(list: List<SellerDetail>) {
            // Skips the add when any row's fragment is already registered under this tag.
            if (fragmentManager.findFragmentByTag("CouponMapFragment") == null) {
                fragmentManager.beginTransaction()
                    .replace(
                        ru.melrano.syrovel.R.id.mapContainer,
                        MapCouponFragment.Factory.newInstance(list),
                        "CouponMapFragment"
                    )
                    .commitAllowingStateLoss()
            }
        }

        private fun hideMapFragment() {
            fragmentManager.findFragmentByTag("CouponMapFragment")?.let {
                // The removal runs synchronously, so a later findFragmentByTag in showMapFragment
                // no longer finds the fragment and the next attached row can add its own map.
                fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
        }

        fun bind(block: CouponBlock) {
            block.title?.let {
                // A limit of 2 splits at the first space only, so "Best deals nearby" gives "Best"
                // and "deals nearby". A title without a space fills the start view and empties the
                // second. A null title leaves both views untouched.
                it.split(titlePattern, 2)?.let {
                    itemView.findViewById<TextView>(ViewIds.textViewTitleStart).text = it.getOrNull(0).orEmpty()
                    itemView.findViewById<TextView>(ViewIds.textViewTitle).text = it.getOrNull(1).orEmpty()
                }
            }

            sellers = block.getSellerDetails()
        }

        fun showSellersOnMap() {
            sellers?.takeIf { it.isNotEmpty() }?.let {
                showMapFragment(it)
            }
        }

        fun hideMap() {
            hideMapFragment()
        }
    }
}
