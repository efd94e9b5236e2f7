/*
 * Lists matrix tariffs as rows, each with a name, three status icons and a collapsible nested list
 * of the tariff's items. The nested SelectedTariffAdapter instances sit in one list that all
 * holders share and that is indexed by row position, so the expanded state belongs to a position
 * and not to a recycled holder. A tap toggles that position's flag, collapses every other cached
 * adapter and reports the position and its new state to tariffInfoClick, which must be assigned
 * before the first bind. Every click subscription is also collected in one composite that
 * clearDisposables empties.
 */
package app.tariffs.decor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ui.binding.TariffItemBinding
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.AirPrice.MatrixTariff.Tariff
import ru.cynetro.syrovel.domain.entities.ChargeableType
import ru.melrano.syrovel.R
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks

class TariffsAdapter : RecyclerView.Adapter<TariffsAdapter.TariffViewHolder>() {

    /**
     * Binding a row before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var tariffInfoClick: Consumer<Pair<Int, Boolean>>

    var tariffs: List<AirPrice.MatrixTariff> = listOf()

    /**
     * Only used to hide the separator line of the row directly above the selected one; the default
     * of -1 matches no row.
     */
    var selectedIndex: Int = -1

    /**
     * Looked up by row position; a new entry is appended whenever a bound position is not below
     * the current size.
     */
    private val adapters = arrayListOf<SelectedTariffAdapter>()

    private val disposables = CompositeDisposable()

    /**
     * CompositeDisposable.clear disposes every collected click subscription but leaves the
     * composite usable for later binds.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        holder.bind(tariffs, position, selectedIndex, tariffInfoClick, adapters, disposables)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        val binding =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_flight_matrix_tariffs, parent, false)
        return TariffViewHolder(binding)
    }

    override fun getItemCount() = tariffs.size

    class TariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Holds the click subscription of the current bind
        private var clickDisposables: CompositeDisposable? = null

        // Shows the icon matching the chargeable type of the tariff item with the given name
        private fun applyLuggageIcon(
                tariffName: String,
                tariffs: List<Tariff>,
                view: ImageView,
                handYes: Int,
                handNo: Int,
                handPayed: Int
        ) {
            // Matches the name ignoring case and skips items with a null name. With no match, or
            // with a null chargeable type, the image keeps whatever the view showed before.
            tariffs.firstOrNull { it.name?.equals(tariffName, true) == true }
                    ?.let {
                        when (it?.chargeable) {
                            ChargeableType.POSITIVE -> {
                                view.setImageResource(handYes)
                            }
                            ChargeableType.NEGATIVE -> {
                                view.setImageResource(handNo)
                            }
                            ChargeableType.PAID -> {
                                view.setImageResource(handPayed)
                            }
                            // UNKNOWN shows the same image as NEGATIVE.
                            ChargeableType.UNKNOWN -> {
                                view.setImageResource(handNo)
                            }
                            null -> Unit
                        }
                    }
        }

        fun bind(
                tariffs: List<AirPrice.MatrixTariff>,
                position: Int,
                selectedIndex: Int,
                tariffInfoClick: Consumer<Pair<Int, Boolean>>,
                adapters: ArrayList<SelectedTariffAdapter>,
                disposables: CompositeDisposable
        ) {
            val binding = TariffItemBinding.bind(itemView)

            val tariff = tariffs[position]
            binding.tariffNameTextView.text = tariff.name

            // In the first two calls the paid case reuses the no drawable; only the third call
            // passes a separate paid drawable.
            applyLuggageIcon(
                    "Ручная кладь",
                    tariff.items,
                    binding.handLuggageImgView,
                    R.drawable.ic_hand_luggage_yes_24,
                    R.drawable.ic_hand_luggage_no_24,
                    R.drawable.ic_hand_luggage_no_24
            )

            applyLuggageIcon(
                    "Багаж",
                    tariff.items,
                    binding.luggageImgView,
                    R.drawable.ic_luggage_yes_24,
                    R.drawable.ic_luggage_no_24,
                    R.drawable.ic_luggage_no_24
            )

            applyLuggageIcon(
                    "Возврат",
                    tariff.items,
                    binding.refundImgView,
                    R.drawable.ic_refund_yes_24,
                    R.drawable.ic_refund_no_24,
                    R.drawable.ic_refund_rub_24
            )

            // Reuse the nested adapter cached for this position, or create it collapsed
            val adapter: SelectedTariffAdapter
            // A cached adapter keeps the items and the expanded flag it already had, and is only
            // reattached to this holder's nested list.
            if (position < adapters.size) {
                adapter = adapters[position]
                binding.tariffItemsRecyclerView.adapter = adapter
            } else {
                adapter =
                        SelectedTariffAdapter().apply {
                            this.tariffs = tariff.items
                            // A new adapter starts with expanded set to false, which matches the
                            // hidden list; the branch below sets visibility again from that flag.
                            binding.tariffItemsRecyclerView.isVisible = false
                            binding.tariffItemsRecyclerView.adapter = this
                        }
                adapters.add(adapter)
            }

            // A rebind of the same holder clears the click subscription of its previous bind.
            clickDisposables?.clear()
            val clicks = CompositeDisposable()
            clickDisposables = clicks
            // Adding this composite to the shared one lets clearDisposables dispose this holder's
            // subscription as well.
            disposables.add(clicks)
            clicks.add(
                    itemView.clicks().subscribe {
                        adapter.expanded = !adapter.expanded
                        tariffInfoClick.accept(position to adapter.expanded)
                        // Only one tariff stays expanded
                        adapters.forEachIndexed { index, selectedTariffAdapter ->
                            if(index != position) {
                                selectedTariffAdapter.expanded = false
                            }
                        }
                    }
            )

            if (adapter.expanded) {
                binding.arrowImgView.setImageResource(R.drawable.ic_path_up_14)
                binding.tariffItemsRecyclerView.isVisible = true
                // While expanded, the first row never shows a top divider.
                binding.topDividerView.isVisible = position > 0
                binding.bottomDividerView.isVisible = true
                binding.lineView.isVisible = false
            } else {
                binding.arrowImgView.setImageResource(R.drawable.ic_path_down_14)
                binding.tariffItemsRecyclerView.isVisible = false
                binding.topDividerView.isVisible = false
                binding.bottomDividerView.isVisible = false
                // Example: with selectedIndex 3, row 2 hides its line while rows 0, 1 and 4 show
                // it.
                binding.lineView.isVisible = selectedIndex - position != 1
            }
        }
    }
}
