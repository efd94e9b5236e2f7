/*
 * Shows a single card, chosen by the view type of the first invoice, or a close/error card when
 * the list is empty. Each card holder sends its clicks into PublishRelays, which are exposed as
 * read-only Observables. Coupon and gift certificate cards share one InvoiceSelectionAdapter,
 * which gets the invoice list when the holder is created. setInvoicesList and setCode need to be
 * called before holders are created, because onCreateViewHolder reads both.
 */
package app.di.download

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import app.thanks.CloseButtonViewHolder
import app.thanks.CouponViewHolder
import app.thanks.GiftCertificateViewHolder
import app.thanks.BrivoZoLevelViewHolder
import app.thanks.BrivoZoViewHolder
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.cynetro.syrovel.domain.entities.Order
import ru.melrano.syrovel.R

class ThanksInvoicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var invoices: ArrayList<Invoice> = arrayListOf()

  /**
   * Passed to each card holder as its email argument when the holder is created, so later setCode
   * calls do not reach existing holders.
   */
  private var code = ""

  fun setCode(code: String) {
    this.code = code
  }

  val copyCodeClicks: Observable<String>
  private val copyCodeSubject = PublishRelay.create<String>()

  val giftCertificateClicks: Observable<Unit>
  private val giftCertificateSubject = PublishRelay.create<Unit>()

  val orderClicks: Observable<Order>
  private val orderSubject = PublishRelay.create<Order>()

  val orderDetailClicks: Observable<Order>
  private val orderDetailSubject = PublishRelay.create<Order>()

  val couponClicks: Observable<Unit>
  private val couponClicksSubject = PublishRelay.create<Unit>()

  val brivoZoClicks: Observable<Unit>
  private val brivoZoSubject = PublishRelay.create<Unit>()

  val cardSignals: Observable<Boolean>
  private val cardSignalsSubject = PublishRelay.create<Boolean>()

  /**
   * Each public stream is the relay itself, upcast, so consumers can subscribe but cannot push
   * values.
   */
  init {
    copyCodeClicks = copyCodeSubject
    giftCertificateClicks = giftCertificateSubject
    orderClicks = orderSubject
    orderDetailClicks = orderDetailSubject
    couponClicks = couponClicksSubject
    brivoZoClicks = brivoZoSubject
    cardSignals = cardSignalsSubject
  }

  /**
   * One instance lasts for the adapter's lifetime, so coupon and gift certificate cards reuse it
   * and each holder creation resets its items.
   */
  private val counterAdapter by lazy {
    InvoiceSelectionAdapter()
  }

  fun setInvoicesList(invoicesList: ArrayList<Invoice>) {
    // Keeps the caller's list object, so the tab that buildInvoiceList inserts also appears in
    // that list.
    this.invoices = invoicesList
  }

  // With several invoices, a copy of the first one marked as the "all" tab is put in front.
  private fun buildInvoiceList(): List<Invoice> {
    if (this.invoices.size > 1) {
      // Holders are created again with the same list, which then already starts with the tab.
      if (!this.invoices[0].tabAll) {
        // Example: [g1, g2] becomes [all-tab copy of g1, g1, g2].
        val firstItem = arrayListOf(this.invoices)[0][0].getCopyItem()
        firstItem.tabAll = true
        invoices.add(0, firstItem)
      }
    }

    return invoices
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // getItemViewType returns -1 for an empty list, so this holder is the close card created by
    // the else branch.
    if (invoices.isEmpty()) {
      (holder as CloseButtonViewHolder).bind()
    } else {
      // getItemCount is always 1, so position is 0 and the first invoice is bound. The holder type
      // matches because it was chosen from the same invoice's view type.
      val invoice = invoices[position]
      when (holder) {
        is GiftCertificateViewHolder -> holder.bind(invoice as Invoice.GiftCertificate)
        is CouponViewHolder -> holder.bind(invoice as Invoice.Coupon)
        is BrivoZoViewHolder -> holder.bindBrivoZo(invoice as Invoice.BrivoZo)
        is BrivoZoLevelViewHolder -> holder.bind(invoice as Invoice.BrivoZoLevel)
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {

    val inflater = LayoutInflater.from(parent.context)
    val viewHolder: RecyclerView.ViewHolder

    // View type mapping: 0 coupon, 1 gift certificate, 2 BrivoZo, 3 BrivoZo level, anything
    // else the close/error card.
    viewHolder = when (viewType) {
      0 -> {
        val view = inflater.inflate(R.layout.item_list_thanks_invoice_coupon, parent, false)
        // Coupons get the list without the extra tab, which is why InvoiceSelectionAdapter adds 1
        // to coupon numbers.
        counterAdapter.setInvoices(invoices)
        CouponViewHolder(
          itemView = view, goToOrdersClicksRelay = couponClicksSubject, goToSiteClicksRelay = copyCodeSubject,
          itemsCounterAdapter = counterAdapter, email = code
        )
      }
      1 -> {
        val view =
          inflater.inflate(
            R.layout.item_list_thanks_invoice_gift_certificate,
            parent,
            false
          )
        counterAdapter.setInvoices(buildInvoiceList())

        GiftCertificateViewHolder(
          itemView = view, goToOrdersClicksRelay = couponClicksSubject, goToSiteClicksRelay = copyCodeSubject,
          goToChatClicksRelay = giftCertificateSubject, openPdfClicksRelay = orderSubject,
          openPdfShareClicksRelay = orderDetailSubject, itemsCounterAdapter = counterAdapter, email = code
        )
      }
      2 -> {
        val view = inflater.inflate(
          R.layout.item_list_thanks_invoice_brivozo, parent,
          false
        )

        BrivoZoViewHolder(
          itemView = view, goToOrdersClicksRelay = couponClicksSubject,
          goToBrivoZoClicksRelay = brivoZoSubject, goToSiteClicksRelay = copyCodeSubject, email = code
        )
      }
      3 -> {
        val view =
          inflater.inflate(
            R.layout.item_list_thanks_invoice_brivozo_level, parent,
            false
          )

        BrivoZoLevelViewHolder(
          itemView = view, goToOrdersClicksRelay = couponClicksSubject,
          goToSiteClicksRelay = copyCodeSubject, email = code
        )
      }
      else -> {
        val view =
          inflater.inflate(R.layout.view_screen_loading_error_thanks, parent, false)
        CloseButtonViewHolder(view, cardSignalsSubject)
      }
    }
    return viewHolder
  }

  override fun getItemCount(): Int {
    // Always one card, even for an empty list, where the close card takes its place.
    return 1
  }

  override fun getItemViewType(position: Int): Int {
    return try {
      // An empty list throws here and maps to -1, which onCreateViewHolder turns into the close
      // card.
      invoices[0].getViewType()
    } catch (e: IndexOutOfBoundsException) {
      e.printStackTrace()
      -1
    }
  }
}
