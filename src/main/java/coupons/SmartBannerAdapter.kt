/*
 * Shows smart banners and forwards each banner view's dislike, like, click and close events into
 * four relays. Those relays come from setRelays, which must run before any row is bound because
 * the relay fields are lateinit. setBanners sets the base list. submitBanners keeps banners as
 * pending while that list is empty and otherwise inserts them at their own positions. Pending
 * banners are replayed on each setBanners, and every subscription goes into one
 * CompositeDisposable that clearDisposables empties.
 */
package coupons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.Relay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.view_smart_banner_holder.view.*
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.presentation.views.SmartBannerView
import ru.melrano.syrovel.R

/**
 * Smart banners adapter
 */
class SmartBannerAdapter : RecyclerView.Adapter<SmartBannerAdapter.SmartBannerViewHolder>() {

    private lateinit var smartBannerClicksRelay: Relay<Pair<SmartBanner, SmartBannerAction>>
    private lateinit var smartBannerCloseRelay: Relay<Pair<SmartBanner, SmartBannerFeedback>>
    private lateinit var smartBannerLikeRelay: Relay<SmartBanner>
    private lateinit var smartBannerDislikeRelay: Relay<SmartBanner>

    private val banners = mutableListOf<SmartBanner>()
    private var pendingBanners = mutableListOf<SmartBanner>()

    private val disposables = CompositeDisposable()

    inner class SmartBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // Holds the subscriptions from this holder's latest bind, so the next bind can remove them
        // from the shared CompositeDisposable, which also disposes them.
        private val boundDisposables = mutableListOf<Disposable>()

        fun bind(smartBanner: SmartBanner) {
            boundDisposables.forEach { disposables.remove(it) }
            boundDisposables.clear()
            with(itemView) {
                smartBannerView.tag = smartBanner
                smartBannerView.smartBanner = smartBanner
                // Each bind adds new subscriptions to the shared CompositeDisposable. They stay
                // active until the holder is bound again or clearDisposables runs.
                smartBannerView.dislikeRelay.subscribe(smartBannerDislikeRelay).track()

                smartBannerView.likeRelay.subscribe(smartBannerLikeRelay).track()

                smartBannerView.clickRelay.subscribe(smartBannerClicksRelay).track()

                smartBannerView.closeRelay.subscribe(smartBannerCloseRelay).track()
            }
        }

        // Registers the subscription in the shared container, for clearDisposables, and in this
        // holder's list, for the next bind.
        private fun Disposable.track() {
            addDisposable(this)
            boundDisposables.add(this)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartBannerViewHolder {
        return SmartBannerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_smart_banner_holder,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SmartBannerViewHolder, position: Int) {
        holder.bind(banners[position])
    }

    override fun getItemCount() = banners.size

    /**
     * Inserts each banner that has a non-null position at that index, shifting later items, and
     * drops banners without a position. A position past the current end goes to pendingBanners
     * unless an equal banner is already there. Each insert grows the list, so later banners see a
     * wider range: with 3 items, positions 1 then 3 are both inserted, because the size is 4 by
     * the time position 3 is checked.
     */
    private fun updateBanners(list: List<SmartBanner>, notify: Boolean) {
        val release = mutableListOf<SmartBanner>()
        list.filter { banner -> banner.position != null }.forEach { banner ->
            val position = banner.position!!
            if (position <= banners.lastIndex) {
                banners.add(position, banner)
            } else {
                release.add(banner)
            }
        }
        release.forEach { banner ->
            if (pendingBanners.contains(banner).not()) {
                pendingBanners.add(banner)
            }
        }
        if (notify) notifyDataSetChanged()
    }

    /**
     * Disposes every tracked subscription; rows stop forwarding events until they are bound again.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Also drops pending banners, so later setBanners calls replay nothing.
     */
    fun clearBanners() {
        pendingBanners = mutableListOf()
        banners.clear()
        notifyDataSetChanged()
    }

    fun setBanners(list: List<SmartBanner>) {
        // Pending banners are replayed without a redraw after the new list replaces the current
        // contents.
        banners.clear()
        banners.addAll(list)
        // pendingBanners is not emptied here, so each setBanners call inserts the same pending
        // banners again.
        if (pendingBanners.isNotEmpty())
            updateBanners(pendingBanners, false)
        notifyDataSetChanged()
    }

    fun setRelays(
        smartBannerClicksRelay: Relay<Pair<SmartBanner, SmartBannerAction>>,
        smartBannerCloseRelay: Relay<Pair<SmartBanner, SmartBannerFeedback>>,
        smartBannerLikeRelay: Relay<SmartBanner>,
        smartBannerDislikeRelay: Relay<SmartBanner>
    ) {
        this.smartBannerClicksRelay = smartBannerClicksRelay
        this.smartBannerCloseRelay = smartBannerCloseRelay
        this.smartBannerLikeRelay = smartBannerLikeRelay
        this.smartBannerDislikeRelay = smartBannerDislikeRelay
    }

    fun submitBanners(smartBanners: List<SmartBanner>) {
        // While there is no base list, the new banners replace any earlier pending ones and
        // nothing is redrawn.
        if (banners.isEmpty()) {
            pendingBanners = smartBanners.toMutableList()
        } else {
            updateBanners(smartBanners, true)
        }
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

}
