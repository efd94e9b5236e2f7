/*
 * Shows subscription entities in one layout, in an active or an inactive form chosen for all rows
 * by the active flag. Binding skips entities that are not BrivoZoUserInfo.Subscription. Button and
 * row clicks go into three serialized relays, exposed as read-only observables. Use clicks carry
 * nothing, while control and subscribe clicks carry the subscription id.
 */
package ui.brivozo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.clicks

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.item_product_brivozo_subscription_es.view.*

import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoUserInfo
import ru.melrano.syrovel.R

class SubscriptionsAdapter : RecyclerView.Adapter<SubscriptionsAdapter.SubscriptionViewHolder>() {

    var active: Boolean = false

    /**
     * A plain property: assigning it does not notify the RecyclerView, so the caller must request
     * a refresh.
     */
    var items: List<Entity> = emptyList()

    var placeholderText: String = ""

    private val useClicks = PublishRelay.create<Unit>().toSerialized()
    private val controlClicks = PublishRelay.create<String>().toSerialized()
    private val subscribeClicks = PublishRelay.create<String>().toSerialized()

    val controlClickStream: Observable<String>
        get() = controlClicks

    val subscribeClickStream: Observable<String>
        get() = subscribeClicks

    val useClickStream: Observable<Unit>
        get() = useClicks

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) = holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_product_brivozo_subscription_es, parent, false)
        return SubscriptionViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    inner class SubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(entity: Entity) = with(itemView) {
            // Non-subscription entities return early and leave the recycled view as it was.
            if (entity !is BrivoZoUserInfo.Subscription) {
                return@with
            }
            if (active) {
                isActiveSubscriptionLayout.visibility = View.VISIBLE
                tvSubscriptionPrice.text = entity.newPrice + "/" + entity.period
                tvDateSubscriptionActive.text = context.getString(R.string.thanks_expiration_date_auto_renewal, entity.dateEnd)
                // Use clicks emit Unit into useClicks; control clicks are mapped to this entity's
                // id before reaching controlClicks.
                buttonActiveSubscriptionUse.clicks().subscribe(useClicks)
                buttonActiveSubscriptionControl.clicks().map { entity.id }.subscribe(controlClicks)
            } else {
                isNotActiveSubscriptionLayout.visibility = View.VISIBLE
                isNotActiveSubscriptionLayout.setOnClickListener {
                    subscribeClicks.accept(entity.id)
                }
                tvSubscriptionTitle.text = entity.title
                // An empty subtitle is replaced by placeholderText.
                tvDescription.text = entity.subtitle.ifEmpty {
                    placeholderText
                }
                // The period is lowercased with the default locale before formatting, so a period
                // of Month shows as month.
                tvPrice.text = context.getString(R.string.brivozo_subscription_price, entity.newPrice, entity.period.toLowerCase())
            }
        }

    }

}
