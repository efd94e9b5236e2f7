/*
 * Holds one inflated passenger row and copies a card's prepared name and document strings into its
 * two text views.
 */
package app.passengers

import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.syrovel.presentation.travel.base.view.passengers.PassengersCardView
import ui.binding.PassengerBinding

class PassengerViewHolder(private val binding: PassengerBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(passenger: PassengersCardView.Passenger) {
        with(binding) {
            nameText.text = passenger.name
            documentText.text = passenger.document
        }
    }
}
