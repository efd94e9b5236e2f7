/*
 * Binds orders to radio-button rows and turns row taps into a stream. Every view holder it creates
 * pushes the tapped Order into one shared relay, which is exposed read-only as itemClicks.
 */
package app.whitelabel.orders

import app.analytics3.BindingListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.WhiteLabelRadioButtonBinding
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.whiteLabel.Order

class OrderListAdapter : BindingListAdapter<Order, WhiteLabelRadioButtonBinding>() {

    /**
     * toSerialized makes accept calls from different threads reach subscribers one at a time.
     */
    private val itemClickSubject: Relay<Order> = PublishRelay.create<Order>().toSerialized()

    val itemClicks: Observable<Order> = itemClickSubject

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingListAdapter.BindingViewHolder<Order, WhiteLabelRadioButtonBinding> {
        val binding = WhiteLabelRadioButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OrderViewHolder(binding, itemClickSubject)
    }

    inner class OrderViewHolder(
        binding: WhiteLabelRadioButtonBinding,
        private val itemClickSubject: Relay<Order>
    ) : BindingListAdapter.BindingViewHolder<Order, WhiteLabelRadioButtonBinding>(binding) {
        /**
         * The listener is replaced on every bind, so a recycled row emits the order it now shows,
         * not the one it held before.
         */
        override fun bind(item: Order) {
            binding.radioButton.isSelected = item.checked
            binding.radioButton.text = item.name
            binding.radioButton.setOnClickListener {
                itemClickSubject.accept(item)
            }
        }
    }
}
