/*
 * Shows service groups, each a title over a nested list of cards. Each bind builds a new
 * PrimeServicesCardAdapter in card mode. Card clicks from every nested adapter go into one relay,
 * which getCardClicks exposes. setServices replaces the whole list and redraws all groups.
 */
package prime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.item_list_brivozo_services.view.*
import ru.cynetro.syrovel.domain.entities.BrivoZoService
import ru.melrano.syrovel.R

/**
 * Сервисы.
 */
class PrimeServicesAdapter : RecyclerView.Adapter<PrimeServicesAdapter.ServicesViewHolder>() {

    private var services = mutableListOf<BrivoZoService>()

    /**
     * Serialized so concurrent accepts are delivered one at a time. As a PublishRelay, it gives
     * subscribers only clicks made after they subscribe.
     */
    private val cardClickSubject: Relay<BrivoZoService.Card> = PublishRelay.create<BrivoZoService.Card>().toSerialized()

    fun setServices(services: List<BrivoZoService>) {
        this.services.clear()
        this.services.addAll(services)

        notifyDataSetChanged()
    }

    /**
     * Returned as Observable so callers can subscribe but cannot push clicks themselves.
     */
    fun getCardClicks(): Observable<BrivoZoService.Card> {
        return cardClickSubject
    }

    override fun getItemCount(): Int {
        return services.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicesViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_brivozo_services, parent, false)
        return ServicesViewHolder(view)
    }

    override fun onBindViewHolder(holder: ServicesViewHolder, position: Int) {
        val service = services[position]

        holder.bind(service)
    }

    inner class ServicesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(services: BrivoZoService) {
            itemView.textViewTitle.run {
                text = services.title
            }

            // The mode is set before setCards so every nested row is created with the card layout.
            val servicesCardAdapter = PrimeServicesCardAdapter().apply {
                setInstallationMode(false)
            }

            itemView.recyclerViewCards.run {
                adapter = servicesCardAdapter
                // With nested scrolling off, scroll gestures are left to the outer list.
                isNestedScrollingEnabled = false
            }

            servicesCardAdapter.apply {
                // Only BRIVOZO cards reach this, since the nested card holder filters clicks by
                // type.
                cardClickListener = { card ->
                    cardClickSubject.accept(card)
                }
                setCards(services.cards)
            }
        }
    }
}
