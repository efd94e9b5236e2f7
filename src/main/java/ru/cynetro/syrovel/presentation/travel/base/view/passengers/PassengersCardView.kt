/*
 * A card that displays passengers in a list. It inflates its layout and gives the inflated root a
 * PassengersAdapter and a PassengerDividerDecoration. The passengers property is the only way in
 * or out and reads and writes the adapter directly. Passenger holds a name and a document, and
 * compares and hashes by those two fields.
 */
package ru.cynetro.syrovel.presentation.travel.base.view.passengers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import ui.binding.PassengersListBinding
import app.passengers.PassengerDividerDecoration
import app.passengers.PassengersAdapter

class PassengersCardView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    private val binding: PassengersListBinding = PassengersListBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = PassengersAdapter()

    /**
     * There is no backing field, so the list held by the adapter is the single source of the
     * value.
     */
    var passengers: List<Passenger>
        get() = adapter.passengers
        set(value) {
            adapter.passengers = value
        }

    init {
        binding.root.apply {
            // The qualified this is needed because a bare adapter inside apply would resolve to
            // the root's own adapter property and assign it to itself.
            adapter = this@PassengersCardView.adapter
            addItemDecoration(PassengerDividerDecoration(context))
        }
    }

    class Passenger(
            val name: String,
            val document: String
    ) {

        /**
         * Two passengers are equal only when both name and document match; identity is checked
         * first as a shortcut.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Passenger) return false

            if (name != other.name) return false
            if (document != other.document) return false

            return true
        }

        /**
         * Hashes the same two fields that equals compares, so equal passengers hash alike: the
         * result is 31 * name.hashCode() + document.hashCode().
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + document.hashCode()
            return result
        }

        override fun toString(): String {
            return "Passenger(name=$name, document=$document)"
        }
    }
}
