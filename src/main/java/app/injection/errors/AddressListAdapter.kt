/*
 * Shows a list of pickup addresses, marks the selected one with a check icon and publishes row
 * taps as a stream of addresses. The owner fills the list with setAddresses and moves the check
 * with setSelectedAddress; both refresh every row. The adapter keeps a reference to its
 * RecyclerView only while attached, so that selection can scroll to the chosen row. Subclasses
 * change the row layout by overriding getLayoutRes.
 */
package app.injection.errors

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.melrano.syrovel.R.id as ViewIds
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Product
import ru.melrano.syrovel.R

open class AddressListAdapter : RecyclerView.Adapter<AddressListAdapter.AddressViewHolder>() {

    /**
     * Private, so a subclass must override getLayoutRes to use another layout, as OfferListAdapter
     * does.
     */
    private val layoutRes: Int = R.layout.item_list_map_seller
    private val addresses = mutableListOf<Product.Address>()
    /**
     * Rows compare against this with equals, so an equal but distinct Address object also shows as
     * checked.
     */
    private var selectedAddress: Product.Address? = null
    /**
     * Null after detach, in which case setSelectedAddress updates the check icons but does not
     * scroll.
     */
    private var recyclerView: RecyclerView? = null
    private val clickSubject = PublishSubject.create<Product.Address>()
    /**
     * Exposed as a plain Observable so callers can subscribe but cannot push values.
     */
    val clicks: Observable<Product.Address> = clickSubject

    protected open fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = addresses[position]
        holder.bind(address)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(getLayoutRes(), parent, false)
        return AddressViewHolder(view)
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item diff.
     */
    fun setAddresses(data: List<Product.Address>) {
        addresses.clear()
        addresses.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * A full refresh is needed because both the old and the new selected rows must redraw their
     * icon. indexOf gives -1 for null or an address that is not in the list, so nothing scrolls;
     * an address at index 3 scrolls to row 3.
     */
    fun setSelectedAddress(address: Product.Address?) {
        selectedAddress = address
        notifyDataSetChanged()
        val position = addresses.indexOf(address)
        recyclerView?.takeIf { position >= 0 }?.let { rv ->
            smoothScrollToPosition(rv, position)
        }
    }

    // Scrolls only when the list uses a linear layout manager
    private fun smoothScrollToPosition(recyclerView: RecyclerView, position: Int) {
        // A safe cast, so GridLayoutManager, being a LinearLayoutManager subclass, also scrolls;
        // any other manager leaves the list where it is.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val smoothScroller = LinearSmoothScroller(recyclerView.context)
            smoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }

    fun getSelectedAddress(): Product.Address? {
        return selectedAddress
    }

    inner class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val addressText: TextView = itemView.findViewById(ViewIds.addressItemText)
        private val checkIcon: ImageView = itemView.findViewById(ViewIds.addressItemIcon)
        fun bind(address: Product.Address) {
            checkIcon.isSelected = address == getSelectedAddress()
            addressText.text = address.address
            // Each tap emits the address bound at that moment into clickSubject, which feeds the
            // public clicks stream.
            itemView.clicks()
                .map {
                    address
                }
                .subscribe(clickSubject)
        }
    }
}
