/*
 * Renders the thanks screen as a list with a single row, whose layout is chosen from the first
 * invoice's viewType. The row's holder receives the three click relays and the email when it is
 * created, and it pushes taps into those relays. The fragment reads the relays back through the
 * getters.
 */
package app.thanks.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.melbevan.BrivoZoViewHolder
import com.jakewharton.rxrelay2.PublishRelay
import ru.cynetro.syrovel.domain.entities.ecoSystem.Invoice
import ru.melrano.syrovel.R

class ThanksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The email is handed to the holder when it is created, so it must be set before the list
     * first lays out. Reassigning it later doesn't reach an existing holder.
     */
    var email: String = ""

    private val emailClicksSubject: PublishRelay<String> = PublishRelay.create()
    private val homeClicksSubject: PublishRelay<Unit> = PublishRelay.create()
    private val closeClicksSubject: PublishRelay<Unit> = PublishRelay.create()


    fun getHomeClicks(): io.reactivex.Observable<Unit> = homeClicksSubject

    fun getCloseClicks(): io.reactivex.Observable<Unit> = closeClicksSubject

    fun getEmailClicks(): io.reactivex.Observable<String> = emailClicksSubject

    var invoices: ArrayList<Invoice> = ArrayList()

    override fun getItemViewType(position: Int): Int = invoices[position].viewType

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only viewType 1 has a layout, so an invoice with viewType 2, for example, makes creation
        // throw IllegalStateException.
        return when (viewType) {
            1 ->
                BrivoZoViewHolder(
                    inflater.inflate(R.layout.item_list_thanks_invoice_brivozo_es, parent, false),
                    homeClicksSubject,
                    closeClicksSubject,
                    emailClicksSubject,
                    email
                )
            else -> throw IllegalStateException("Invoice with unknown layout")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only viewType 1 gets a holder, so the first invoice is expected to be an
        // Invoice.BrivoZo; any other subclass fails this cast.
        val invoice = invoices[position]
        when (holder) {
            is BrivoZoViewHolder -> holder.bind(invoice as Invoice.BrivoZo)
        }
    }

}
