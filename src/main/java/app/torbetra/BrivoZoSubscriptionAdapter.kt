/*
 * Shows a list of entities as subscription rows and hands user taps to callers as Rx streams. Each
 * row inflates one layout holding three sections, and bind makes one of them visible: the
 * promocode section for BrivoZoLevelSubscriptionInfo, or the active or not-active section for
 * BrivoZoUserInfo.Subscription, chosen by the adapter-wide active flag. Taps are pushed into
 * serialized relays, and the get*Clicks methods return those relays typed as Observable. The
 * setters only store values, and rows read them the next time they are bound.
 */
package app.torbetra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.support.setClickableText
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelSubscriptionInfo
import ru.cynetro.syrovel.domain.entities.BrivoZoUserInfo
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks

class BrivoZoSubscriptionAdapter : RecyclerView.Adapter<BrivoZoSubscriptionAdapter.SubscriptionViewHolder>() {

	/**
	 * Read by index in onBindViewHolder, and its size is the item count.
	 */
	private var entities: List<Entity> = emptyList()
	/**
	 * Applies to the whole adapter, so every Subscription row shows the same section.
	 */
	private var active = false
	/**
	 * Used only when a not-active row's own subtitle is empty.
	 */
	private var defaultSubtitle: String = ""

	// Serialized relays that forward click events from the items
	private val useClicks: Relay<Unit> = PublishRelay.create<Unit>().toSerialized()
	private val rulesClicks: Relay<String> = PublishRelay.create<String>().toSerialized()
	private val descriptionClicks: Relay<String> = PublishRelay.create<String>().toSerialized()
	private val controlClicks: Relay<String> = PublishRelay.create<String>().toSerialized()
	/**
	 * Carries the (id, period) pair of the not-active subscription that was tapped.
	 */
	private val subscribeClicks: Relay<Pair<String, String>> = PublishRelay.create<Pair<String, String>>().toSerialized()

	/**
	 * Typed as Observable so callers can subscribe to taps but cannot push events into the relay.
	 */
	fun getUseClicks(): Observable<Unit> = useClicks
	fun getRulesClicks(): Observable<String> = rulesClicks
	fun getDescriptionClicks(): Observable<String> = descriptionClicks
	fun getControlClicks(): Observable<String> = controlClicks
	fun getSubscribeClicks(): Observable<Pair<String, String>> = subscribeClicks

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
		return SubscriptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_product_brivozo_subscription, parent, false))
	}

	override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
		holder.bind(entities[position])
	}

	override fun getItemCount(): Int {
		return entities.size
	}

	fun setActive(active: Boolean) {
		this.active = active
	}

	fun isActive() = active

	fun setEntities(entities: List<Entity>) {
		this.entities = entities
	}

	fun setDefaultSubtitle(subtitle: String) {
		this.defaultSubtitle = subtitle
	}

	fun getDefaultSubtitle() = defaultSubtitle

	inner class SubscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		fun bind(entity: Entity) {
			// There is no else branch, so an Entity of any other type leaves the row as it was
			// last bound.
			when (entity) {
				is BrivoZoLevelSubscriptionInfo -> {
					// All three visibilities are set on every bind because holders are recycled,
					// and a reused row could otherwise keep another row's section visible.
					itemView.findViewById<RelativeLayout>(R.id.subPromocodeLayout).visibility = View.VISIBLE
					itemView.findViewById<RelativeLayout>(R.id.isActiveSubscriptionLayout).visibility = View.GONE
					itemView.findViewById<RelativeLayout>(R.id.isNotActiveSubscriptionLayout).visibility = View.GONE

					itemView.findViewById<TextView>(R.id.textViewSubPromocodeDescription)
						.setClickableText(entity.description, descriptionClicks)

					itemView.findViewById<MaterialButton>(R.id.buttonSubPromocodeRules)
						.setClickableText(entity.rule, rulesClicks)
				}
				is BrivoZoUserInfo.Subscription -> {
					if (active) {
						itemView.findViewById<RelativeLayout>(R.id.isActiveSubscriptionLayout).visibility = View.VISIBLE
						itemView.findViewById<RelativeLayout>(R.id.subPromocodeLayout).visibility = View.GONE
						itemView.findViewById<RelativeLayout>(R.id.isNotActiveSubscriptionLayout).visibility = View.GONE

						// For example, newPrice 299 and period "month" give the text "299/month".
						itemView.findViewById<TextView>(R.id.feesPrice).text =
							"${entity.newPrice}/${entity.period}"
						itemView.findViewById<TextView>(R.id.brivozo_subscription_date_end).text =
							itemView.context.getString(R.string.thanks_expiration_date_auto_renewal, entity.dateEnd)

						itemView.findViewById<MaterialButton>(R.id.buttonActiveSubscriptionUse).clicks().subscribe(useClicks)
						// Each control tap is mapped to this entity's id, so subscribers know
						// which subscription it came from.
						itemView.findViewById<MaterialButton>(R.id.buttonActiveSubscriptionControl).clicks().map { entity.id }.subscribe(controlClicks)
					} else {
						itemView.findViewById<RelativeLayout>(R.id.isNotActiveSubscriptionLayout).visibility = View.VISIBLE
						itemView.findViewById<RelativeLayout>(R.id.subPromocodeLayout).visibility = View.GONE
						itemView.findViewById<RelativeLayout>(R.id.isActiveSubscriptionLayout).visibility = View.GONE
						// The listener is set on the whole not-active section, so a tap anywhere
						// in it counts as a subscribe tap.
						itemView.findViewById<RelativeLayout>(R.id.isNotActiveSubscriptionLayout).setOnClickListener { onSubscribeClick(entity, it) }

						itemView.findViewById<TextView>(R.id.title).text = entity.title
						// For example, an empty subtitle shows defaultSubtitle, and "Trial" shows
						// as "Trial".
						itemView.findViewById<TextView>(R.id.subtitle).text = if (entity.subtitle.isNotEmpty()) entity.subtitle else defaultSubtitle
						// Only this text lowercases the period, so "Month" is passed to the format
						// string as "month".
						itemView.findViewById<AppCompatTextView>(R.id.price).text =
							itemView.context.getString(R.string.brivozo_subscription_price, entity.newPrice, entity.period.toLowerCase())
					}
				}
			}
		}

		private fun onSubscribeClick(entity: Entity, v: View) {
			// This is only reached from the Subscription branch, so the cast holds there, and it
			// enables the smart cast on the next line.
			entity as BrivoZoUserInfo.Subscription
			// The period is sent as stored, not lowercased, so id "42" with period "Month" emits
			// ("42", "Month").
			subscribeClicks.accept(entity.id to entity.period)
		}
	}
}
