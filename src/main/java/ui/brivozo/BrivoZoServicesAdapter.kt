/*
 * Shows a list of BrivoZoService groups, each row titled and holding its own nested
 * BrivoZoCardsAdapter in card mode. Card clicks from every nested list are pushed into one relay,
 * which callers observe through getCardClicks.
 */
package ui.brivozo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.item_list_brivozo_services_es.view.*

import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoService
import ru.melrano.syrovel.R

class BrivoZoServicesAdapter : RecyclerView.Adapter<BrivoZoServicesAdapter.ServicesViewHolder>() {

    private val services = mutableListOf<BrivoZoService>()

    /**
     * Serialized so accept calls from any thread are delivered one at a time; being a publish
     * relay, subscribers see only clicks made after they subscribe.
     */
    private val cardClicks = PublishRelay.create<BrivoZoService.Card>().toSerialized()

    override fun onBindViewHolder(holder: ServicesViewHolder, position: Int) {
        val service = services[position]
        holder.bind(service)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicesViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_list_brivozo_services_es, parent, false)
        return ServicesViewHolder(view)
    }

    override fun getItemCount(): Int = services.size

    fun setServices(services: List<BrivoZoService>) {
        this.services.clear()
        this.services.addAll(services)
        notifyDataSetChanged()
    }

    fun getCardClicks(): Observable<BrivoZoService.Card> = cardClicks

    inner class ServicesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(services: BrivoZoService) {

            itemView.apply {
                tvCategory.text = services.title

                // A new nested adapter is made on each bind, so a recycled row drops the previous
                // service's cards and callback.
                val adapter = BrivoZoCardsAdapter().apply {
                    installationMode = false
                }

                rvCardsList.adapter = adapter
                rvCardsList.isNestedScrollingEnabled = false
                // Set before setCards, though the callback is only read when a card is clicked.
                adapter.onCardClick = { card -> cardClicks.accept(card) }
                adapter.setCards(services.cards)
            }
        }

    }
}
