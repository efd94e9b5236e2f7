/*
 * Displays a flat list of Tariff entries, one row each, with the name, the value, and an icon and
 * value colour chosen from the entry's chargeable type, on alternating backgrounds. Each holder
 * reads its views from itemView on every bind, so nothing is cached between binds. The expanded
 * flag is only stored here: TariffsAdapter toggles it and reads it to decide whether this list is
 * shown.
 */
package app.tariffs.decor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.support.setTextColorRes
import ui.binding.NameValueItemBinding
import ru.cynetro.syrovel.domain.entities.AirPrice.MatrixTariff.Tariff
import ru.cynetro.syrovel.domain.entities.ChargeableType
import ru.melrano.syrovel.R

class SelectedTariffAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before the adapter is attached; assigning a new list does not notify the
     * RecyclerView.
     */
    var tariffs: List<Tariff> = listOf()

    var expanded = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectedTariffViewHolder)
                .bind(tariffs[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
                LayoutInflater.from(parent.context).inflate(
                        R.layout.item_flight_matrix_selected_tariff,
                        parent,
                        false)
        return SelectedTariffViewHolder(binding)
    }

    override fun getItemCount() = tariffs.size

    class SelectedTariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun applyChargeableIcon(view: ImageView, tariff: Tariff) {
            when (tariff.chargeable) {
                ChargeableType.PAID -> { view.setImageResource(R.drawable.ic_rubl_orange); view.isVisible = true }
                ChargeableType.POSITIVE -> { view.setImageResource(R.drawable.ic_line_shamrock_7); view.isVisible = true }
                ChargeableType.NEGATIVE -> { view.setImageResource(R.drawable.ic_line_7_copy_15); view.isVisible = true }
                // UNKNOWN hides the icon, and null leaves whatever the view showed before. The
                // other branches change the image and show the icon.
                ChargeableType.UNKNOWN -> view.isVisible = false
                null -> Unit
            }
        }

        /**
         * Does for the value text what applyChargeableIcon does for the icon: a null type keeps
         * the colour a recycled view had from its previous bind.
         */
        private fun applyChargeableColor(view: TextView, tariff: Tariff) {
            when (tariff.chargeable) {
                ChargeableType.PAID -> view.setTextColorRes(R.color.butterscotch)
                ChargeableType.POSITIVE -> view.setTextColorRes(R.color.shamrock)
                ChargeableType.NEGATIVE -> view.setTextColorRes(R.color.great_syrovel_color)
                ChargeableType.UNKNOWN -> view.setTextColorRes(R.color.black)
                null -> Unit
            }
        }

        fun bind(tariff: Tariff, position: Int) {
            // The binding is taken from the existing itemView rather than inflated, so each call
            // only rewrites the texts, icon, colour and background.
            val binding = NameValueItemBinding.bind(itemView)

            binding.nameText.text = tariff.name
            binding.valueText.text = tariff.value

            applyChargeableIcon(binding.valueImage, tariff)
            applyChargeableColor(binding.valueText, tariff)

            // Alternate row backgrounds
            if (position % 2 == 0) {
                itemView.setBackgroundResource(R.color.black_2)
            } else {
                itemView.setBackgroundResource(R.color.white)
            }
        }
    }
}
