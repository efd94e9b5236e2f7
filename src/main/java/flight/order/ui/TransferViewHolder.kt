package flight.order.ui

import androidx.recyclerview.widget.RecyclerView
import app.time.minutesOfHour
import java.time.Duration
import ru.melrano.syrovel.R
import ui.binding.ViewHolderTransferInfoBinding

/**
 * [RecyclerView.ViewHolder] для разметки [ViewHolderTransferInfoBinding],
 * используемой для отображения пересадок.
 */
class TransferViewHolder(private val binding: ViewHolderTransferInfoBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Принимает название города и время между рейсами двух сегментов
     * и формирует сообщение о пересадке.
     */
    fun bind(arrivalCityNameWhere: String, duration: Duration) {
        // The layover reuses the hours-and-minutes template inside the transfer message. toHours()
        // is not capped at 24, so a 26-hour wait shows 26.
        val resources = binding.root.resources
        binding.transferInfoTextView.text = resources.getString(
            R.string.transfer_info,
            arrivalCityNameWhere,
            resources.getString(
                R.string.placeholder_hours_minutes, duration.toHours(), duration.minutesOfHour()
            )
        )
    }
}
