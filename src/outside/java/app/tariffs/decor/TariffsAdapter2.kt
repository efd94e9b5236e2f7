/*
 * Shows the elements of one matrix tariff, up to four rows, each with a name and an icon chosen by
 * chargeable type. onBindViewHolder gives every holder the same tariffIndex, tariffInfoClick,
 * imageView and disposables. The three lateinit ones must be assigned before the first bind.
 */
package app.tariffs.decor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import gc.d_2
import me.a_2
import oe.e_2
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.ChargeableType
import ru.melrano.syrovel.R
import ui.binding.TariffElementBinding

//TODO: переделать в ListAdapter
class TariffsAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException on the first
     * bind.
     */
    lateinit var tariffInfoClick: e_2<Int>
    lateinit var imageView: ImageView
    lateinit var disposables: a_2
    /**
     * Every row reports this same adapter-level value, not its own position.
     */
    var tariffIndex: Int = 0
    var tariffs: List<AirPrice.MatrixTariff.Tariff> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TariffViewHolder).bind(
                tariff = tariffs[position],
                index = tariffIndex,
                tariffInfoClick = tariffInfoClick,
                imageView = imageView,
                disposables= disposables)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            TariffViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_flight_booking_tariff_element, parent, false)
            )

    /**
     * The row count is capped at four: 6 tariffs give 4 rows, 3 give 3, and an empty list gives 0.
     */
    override fun getItemCount(): Int =
            if (tariffs.size<4) {
                tariffs.size
            } else{ 4 }

    class TariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind( tariff: AirPrice.MatrixTariff.Tariff,
                  index: Int,
                  tariffInfoClick: e_2<Int>,
                  imageView: ImageView,
                  disposables: a_2
        ) {

            // A binding is created on each bind over the reused itemView, so views are looked up
            // again every time.
            val binding = TariffElementBinding.bind(itemView)
            bindName(binding.tariffElementTextView, tariff)
            bindIcon(binding.tariffElementImgView, tariff)

            // every click on the item reports the index and switches the info icon on
            disposables.a(d_2.a(itemView).B0 {
                // The handler uses the index and imageView passed from the adapter, so the same
                // ImageView changes whichever row is clicked.
                tariffInfoClick.accept(index)
                imageView.setImageResource(R.drawable.ic_flight_tariff_on)
            })
        }

        private fun bindIcon(view: ImageView, tariff: AirPrice.MatrixTariff.Tariff) {
            // Visibility is reset first because a recycled view may have been hidden by an earlier
            // UNKNOWN tariff.
            view.isVisible = true
            when( tariff.chargeable){
                ChargeableType.PAID->{
                    view.setImageResource(R.drawable.ic_rubl )

                }
                ChargeableType.POSITIVE->{
                    view.setImageResource(R.drawable.ic_line_7)

                }
                ChargeableType.NEGATIVE->{
                    view.setImageResource(R.drawable.ic_line_7_copy_15)

                }
                ChargeableType.UNKNOWN->{
                    // UNKNOWN sets no image; it only hides the icon.
                    view.isVisible=false
                }
            }

        }

        private fun bindName(view: TextView, tariff: AirPrice.MatrixTariff.Tariff) {
            view.text = tariff.name
        }
    }
}
