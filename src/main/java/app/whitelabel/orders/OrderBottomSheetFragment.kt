/*
 * Shows a list of orders in a bottom sheet and reports the chosen order's id through a callback.
 * newInstance puts the list in the arguments under "order", the property delegate reads it back,
 * and onViewCreated hands it to the adapter and subscribes to the adapter's click stream. Tapping
 * the close icon dismisses the sheet.
 */
package app.whitelabel.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.BaseBottomSheetFragment
import ru.melrano.syrovel.R.id as ViewIds
import contexts.ArgumentDelegate
import ru.cynetro.syrovel.domain.entities.whiteLabel.Order
import ru.melrano.syrovel.R
import kotlin.reflect.KProperty

class OrderBottomSheetFragment : BaseBottomSheetFragment() {

    // Reads the "order" list from the fragment arguments; a missing value fails the non-null cast
    private val listItems: List<Order> by ArgumentDelegate { thisRef: Fragment, property: KProperty<*> ->
        val key: String? = "order"
        val name = key ?: property.name
        val defaultValue: Any? = null
        val value = thisRef.arguments?.get(name) ?: defaultValue
        // A value that is present but is not a List throws ClassCastException naming the key; the
        // list's elements themselves are not checked here.
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property for $name has different class type")
        }
        value as List<Order>
    }

    private val adapter: OrderListAdapter = OrderListAdapter()

    /**
     * Read on each click rather than captured, so a host can assign it at any time before the user
     * taps a row.
     */
    var onOrderClick: (orderId: String) -> Unit = {}

    companion object {
        fun newInstance(order: List<Order>) = OrderBottomSheetFragment().apply {
            arguments = bundleOf("order" to order)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_white_label_order, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(ViewIds.ordersRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OrderBottomSheetFragment.adapter
        }
        adapter.updateItems(listItems)
        // Each click emits the bound Order, and only its id reaches onOrderClick.
        adapter.itemClicks.subscribe { onOrderClick.invoke(it.id) }
        view.findViewById<ImageView>(ViewIds.closeImageView).setOnClickListener { dismiss() }
    }
}
