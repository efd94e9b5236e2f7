/*
 * Feeds a replaceable list of passenger cards into a RecyclerView, creating one
 * PassengerViewHolder per row and binding each row by position.
 */
package app.passengers

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.syrovel.presentation.travel.base.view.passengers.PassengersCardView
import ui.binding.PassengerBinding

class PassengersAdapter : RecyclerView.Adapter<PassengerViewHolder>() {

    var passengers: List<PassengersCardView.Passenger> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // The field is stored before notifying, so the rebind that follows reads the new list;
            // every row is rebound, without item animations.
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        holder.bind(passengers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder {
        return PassengerViewHolder(
            PassengerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = passengers.size
}
