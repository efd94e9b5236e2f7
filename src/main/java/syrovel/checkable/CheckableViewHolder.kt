/*
 * Row holder that keeps the checkbox binding the adapter fills on each bind.
 */
package syrovel.checkable

import androidx.recyclerview.widget.RecyclerView
import ui.binding.PassengerCheckboxItemBinding

class CheckableViewHolder(val binding: PassengerCheckboxItemBinding) :
    RecyclerView.ViewHolder(binding.root)
