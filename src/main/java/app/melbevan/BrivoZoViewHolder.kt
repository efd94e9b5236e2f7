/*
 * Fills in one invoice row for an Invoice.BrivoZo item. It hides the order number, bonus and
 * promocode views, shows the HTML description and an expiry text, and wires the row's buttons and
 * links. Taps are not handled here. Each one is pushed into a relay given by the creator: the
 * thanks button goes to goToBrivoZoClicksRelay, the control text and link button both send the
 * same link from resources to goToSiteClicksRelay, and the "my orders" span in the help text goes
 * to goToOrdersClicksRelay. All views are looked up once, when the holder is built.
 */
package app.melbevan

import android.view.View
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.applyLinkStyle
import app.support.fromHtml
import app.support.renderText
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import ru.cynetro.syrovel.domain.entities.ecoSystem.Invoice
import ru.melrano.syrovel.R

class BrivoZoViewHolder(
    itemView: View,
    private val goToOrdersClicksRelay: PublishRelay<Unit>,
    private val goToBrivoZoClicksRelay: PublishRelay<Unit>,
    private val goToSiteClicksRelay: PublishRelay<String>,
    private val email: String
) : RecyclerView.ViewHolder(itemView) {

    private val orderNumberView = itemView.findViewById<TextView>(ViewIds.orderNumber)
    private val priceBonusView = itemView.findViewById<TextView>(ViewIds.priceBonus)
    private val descriptionView = itemView.findViewById<TextView>(ViewIds.description)
    private val expirationView = itemView.findViewById<TextView>(ViewIds.expiration)
    private val titleView = itemView.findViewById<TextView>(ViewIds.invoice_title)
    private val linkButton = itemView.findViewById<MaterialButton>(ViewIds.link_button)
    private val thanksButton = itemView.findViewById<MaterialButton>(ViewIds.thanks_button)
    private val actionButton = itemView.findViewById<TextView>(ViewIds.action_button)
    private val promocodeHolder = itemView.findViewById<View>(ViewIds.promocode_holder)
    private val subtitleView = itemView.findViewById<TextView>(ViewIds.subtitle)
    private val logoView = itemView.findViewById<ImageView>(ViewIds.logo)
    private val helpTextView = itemView.findViewById<TextView>(ViewIds.help_text)
    private val controlTextView = itemView.findViewById<TextView>(ViewIds.control_text)

    /**
     * The three helpers run before the shared views are hidden, and every bind sets their state
     * again for whatever item the recycled holder now shows.
     */
    fun bind(item: Invoice.BrivoZo) = with(itemView) {
        bindHelpText(email)
        bindControlListeners()
        bindThanksButton(item.buttonName)
        orderNumberView.visibility = View.GONE
        priceBonusView.visibility = View.GONE
        promocodeHolder.visibility = View.GONE
        descriptionView.text = item.description.fromHtml()
        // The item's stringDate is inserted into the auto-renewal format string.
        expirationView.text = resources.getString(R.string.thanks_expiration_date_auto_renewal, item.stringDate)
    }

    private fun bindThanksButton(buttonName: String?) = with(itemView) {
        val color = resources.getColor(R.color.shamrock)
        thanksButton.setBackgroundColor(color)
        // With a null buttonName, standard string formatting inserts the text "null" into the
        // button label.
        thanksButton.text = resources.getString(R.string.thanks_go_to_name, buttonName)
        thanksButton.setOnClickListener { onThanksClick(it) }
    }

    private fun onThanksClick(view: View) {
        goToBrivoZoClicksRelay.accept(Unit)
    }

    private fun bindControlListeners() = with(itemView) {
        // The link comes from resources rather than from the item, so every BrivoZo row opens the
        // same address.
        val link = resources.getString(R.string.brivozo_subscription_is_active_control_http_link)
        controlTextView.visibility = View.VISIBLE
        controlTextView.text =
                resources.getString(R.string.brivozo_subscription_is_active_control_btn_txt)
        controlTextView.clicks().subscribe {
            goToSiteClicksRelay.accept(link)
        }
        linkButton.setOnClickListener { onLinkClick(link, it) }
    }

    private fun onLinkClick(link: String, view: View) {
        goToSiteClicksRelay.accept(link)
    }

    private fun bindHelpText(email: String) = with(itemView) {
        // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
        helpTextView.movementMethod = LinkMovementMethod.getInstance()
        // The lambda given to applyLinkStyle sends Unit to goToOrdersClicksRelay; the email is
        // passed to renderText together with the thanks_mail string.
        helpTextView.renderText(R.array.thanks_help, helpTextView.context.getString(R.string.thanks_mail), email) { spannable ->
            spannable.applyLinkStyle(helpTextView.resources, R.string.thanks_my_orders) { goToOrdersClicksRelay.accept(Unit) }
        }
    }
}
