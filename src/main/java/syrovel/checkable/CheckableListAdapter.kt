/*
 * Shows checkboxes from (label, checked) pairs. setItems replaces the whole list and redraws every
 * row, and the callback reports user taps with the row position and the new state.
 */
package syrovel.checkable

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.PassengerCheckboxItemBinding

class CheckableListAdapter(
    private val onCheckedChangeListener: (position: Int, checked: Boolean) -> Unit
) : RecyclerView.Adapter<CheckableViewHolder>() {

    private var items: List<Pair<String, Boolean>> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<Pair<String, Boolean>>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CheckableViewHolder, position: Int) {

        with(holder.binding.root) {
            text = items[position].first
            // Set while a recycled row's old listener is still attached; that listener's isPressed
            // check keeps this change from being reported.
            isChecked = items[position].second
            // Only user-initiated changes are reported, not programmatic ones from binding
            setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed) {
                    // The position is captured at bind time; it stays current because setItems
                    // always redraws every row.
                    onCheckedChangeListener(position, isChecked)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CheckableViewHolder(
        PassengerCheckboxItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun getItemCount() = items.size
}
