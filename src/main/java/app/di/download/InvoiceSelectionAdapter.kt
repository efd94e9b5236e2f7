/*
 * Lists invoices as numbered, selectable tabs and keeps one of them marked selected. setInvoices
 * replaces the internal list. A click, or the automatic first selection, clears every isSelected
 * flag, sets it on one invoice and redraws. The chosen invoice is then emitted on selections. The
 * view holder picks each label from the invoice kind and its position.
 */
package app.di.download

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import app.support.numberToPlainString
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.item_list_thanks_code_counter.view.textViewCounter
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.melrano.syrovel.R

class InvoiceSelectionAdapter : RecyclerView.Adapter<InvoiceSelectionAdapter.InvoiceViewHolder>() {

  private val invoices = arrayListOf<Invoice>()
  private val selectionSubject = PublishSubject.create<Invoice>()

  val selections: Observable<Invoice> = selectionSubject

  /**
   * Shared by item clicks and ensureSelection. It changes the Invoice objects themselves, so the
   * selection flags live on the items that were passed in.
   */
  private val onInvoiceClicked: (Invoice) -> Unit = {
    invoices.forEach { invoice -> invoice.isSelected = false }
    it.isSelected = true
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder {
    return InvoiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_thanks_code_counter, parent, false))
  }

  override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
    holder.bind(invoices[position], selectionSubject, onInvoiceClicked, position)
  }

  override fun getItemCount(): Int {
    return invoices.count()
  }

  fun setInvoices(newItems: List<Invoice>) {
    invoices.clear()
    invoices.addAll(newItems)
    notifyDataSetChanged()
    // Runs after the redraw request. If none of the new items is selected, the first one is
    // selected and emitted on selections. An empty list leaves everything unchanged.
    ensureSelection()
  }

  private fun ensureSelection() {
    if(invoices.none {invoice -> invoice.isSelected }) {
      invoices.firstOrNull()?.let {
        onInvoiceClicked(it)
        selectionSubject.onNext(it)
      }
    }
  }

  /**
   * Throws NoSuchElementException when no invoice is selected, for example on an empty list.
   */
  val selectedPosition: Int
    get() = invoices.first { it.isSelected }.let {
      invoices.indexOf(it)
    }

  inner class InvoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: Invoice, itemClicks: PublishSubject<Invoice>, doOnClicked: (Invoice) -> Unit, position: Int) {
      itemView.textViewCounter.isSelected = item.isSelected
      // Worked numbering: the gift certificate list starts with an "all" tab, so gift certificates
      // at positions 1 and 2 show 1 and 2. The coupon view type passes the list without that tab,
      // so Coupon adds 1 and positions 0 and 1 show 1 and 2.
      var counter = if (item.tabAll) position + 1 else position
      itemView.textViewCounter.text = if (item.tabAll) {
        itemView.context.resources.getString(
          R.string.thanks_common_all_code_number
        )
      } else {
        val typeStringRes = when (item) {
          is Invoice.GiftCertificate -> R.string.thanks_gift_certificate_promo_code_number
          is Invoice.Coupon -> {
            counter += 1
            R.string.thanks_promo_code_number
          }
          else -> R.string.thanks_common_promo_code_number
        }
        itemView.context.resources.getString(
          typeStringRes,
          counter.numberToPlainString()
        )
      }
      // The selection callback runs before the invoice is passed on, so subscribers of selections
      // see the flags already updated.
      itemView.clicks().map {
        doOnClicked(item)
        item
      }.subscribe(itemClicks)
    }
  }
}
