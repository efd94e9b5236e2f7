/*
 * Fills one thank-you row for an Invoice.BrivoZo item using the same view ids as
 * BrivoZoLevelViewHolder, but hides the order number, the bonus price and the promo code block.
 * bindBrivoZo first wires the help text, the control link and the thanks button, then sets the
 * description and expiration text. Every tap goes to a relay: help links to goToOrdersClicksRelay,
 * the control text and control button to goToSiteClicksRelay with the control URL, and the thanks
 * button to goToBrivoZoClicksRelay.
 */
package app.thanks

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.PublishRelay
import app.support.applyLinkStyle
import app.support.fromHtml
import app.support.renderText
import com.google.android.material.button.MaterialButton
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.melrano.syrovel.R

/**
 * Binds an Invoice.BrivoZo row. Taps are not handled here; each one is pushed to the relay
 * passed in, so the owner of the relays decides what happens.
 */
class BrivoZoViewHolder(
    itemView: View,
    private val goToOrdersClicksRelay: PublishRelay<Unit>,
    private val goToBrivoZoClicksRelay: PublishRelay<Unit>,
    private val goToSiteClicksRelay: PublishRelay<String>,
    private val email: String
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Field names differ from their ids; for example, descriptionView holds textViewSubtitle and
     * titleView holds textViewPromocode, so check the id when editing.
     */
    private val orderNumberView: TextView = itemView.findViewById(ViewIds.textViewOrderNumber)
    private val priceBonView: TextView = itemView.findViewById(ViewIds.tvPriceBon)
    private val descriptionView: TextView = itemView.findViewById(ViewIds.textViewSubtitle)
    private val expirationView: TextView = itemView.findViewById(ViewIds.textViewExpirationDate)
    private val subTitleView: TextView = itemView.findViewById(ViewIds.textViewControlSubscription)
    private val controlButton: MaterialButton = itemView.findViewById(ViewIds.buttonGoToSubscriptionPromocode)
    private val thanksButton: MaterialButton = itemView.findViewById(ViewIds.buttonGoToOrders)
    private val orderCodeView: TextView = itemView.findViewById(ViewIds.textViewPromocodeTitle)
    private val promocodeHolder: View = itemView.findViewById(ViewIds.promocodeHolder)
    private val titleView: TextView = itemView.findViewById(ViewIds.textViewPromocode)
    private val logoView: ImageView = itemView.findViewById(ViewIds.imageViewCopy)
    private val helpTextView: TextView = itemView.findViewById(ViewIds.textViewHelp)
    private val controlTextView: TextView = itemView.findViewById(ViewIds.textViewControl)

    /**
     * This is the same wiring as in the level row, with the thanks_my_orders link emitting Unit
     * into goToOrdersClicksRelay.
     */
    private fun bindHelpText(mail: String) {
        helpTextView.movementMethod = LinkMovementMethod.getInstance()
        helpTextView.renderText(R.array.thanks_help, helpTextView.context.getString(R.string.thanks_mail), mail) {
            it.applyLinkStyle(
                resources = helpTextView.resources,
                stringRes = R.string.thanks_my_orders,
                action = { goToOrdersClicksRelay.accept(Unit) }
            )
        }
    }

    private fun bindControl() {
        val resources = itemView.resources
        // The URL is read once per call and captured by both handlers, so the text and the button
        // emit the same string.
        val link = resources.getString(R.string.brivozo_subscription_is_active_control_http_link)
        controlTextView.isVisible = true
        controlTextView.text = resources.getString(R.string.brivozo_subscription_is_active_control_btn_txt)
        // clicks() turns taps into an Rx stream, and each emission pushes the link to the relay.
        controlTextView.clicks()
            .subscribe { goToSiteClicksRelay.accept(link) }
        controlButton.setOnClickListener { goToSiteClicksRelay.accept(link) }
    }

    private fun bindThanksButton(name: String) {
        // Despite the name this is a Resources object; the button gets a shamrock fill and a label
        // formatted from thanks_go_to_name with buttonName.
        val context = itemView.resources
        thanksButton.setBackgroundColor(context.getColor(R.color.shamrock))
        thanksButton.text = context.getString(R.string.thanks_go_to_name, name)
        thanksButton.setOnClickListener { goToBrivoZoClicksRelay.accept(Unit) }
    }

    fun bindBrivoZo(item: Invoice.BrivoZo) {
        val resources = itemView.resources
        // Unlike the level row, the address here is the constructor's email.
        bindHelpText(email)
        bindControl()
        bindThanksButton(item.buttonName)
        // These parts of the layout do not apply to this row and are hidden on every bind.
        orderNumberView.isGone = true
        priceBonView.isGone = true
        promocodeHolder.isGone = true

        // The description is parsed from HTML, and stringDate is formatted into
        // thanks_expiration_date_auto_renewal.
        descriptionView.text = item.description.fromHtml()
        expirationView.text =
            resources.getString(R.string.thanks_expiration_date_auto_renewal, item.stringDate)
    }
}
