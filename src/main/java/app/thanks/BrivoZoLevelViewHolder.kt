/*
 * Fills one thank-you list row for an Invoice.BrivoZoLevel item by copying the item's strings into
 * views looked up once at construction, then setting colours, visibility and tap handlers. No
 * navigation happens here. The help-text link and the orders button emit Unit into
 * goToOrdersClicksRelay. The subscription button and links inside the HTML text emit a URL string
 * into goToSiteClicksRelay. Because holders are reused, bind recomputes the visibility of the
 * price and the promo code block on every call.
 */
package app.thanks

import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.PublishRelay
import app.support.applyLinkStyle
import app.support.getColorCompat
import app.support.numberToPlainString
import app.support.renderText
import app.support.setHtmlText
import app.support.setTextColorRes
import com.google.android.material.button.MaterialButton
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.cynetro.syrovel.presentation.views.TooltipView
import ru.melrano.syrovel.R

/**
 * Binds an Invoice.BrivoZoLevel row. Link and button taps go out through the relays, not handled
 * here.
 */
class BrivoZoLevelViewHolder(
    itemView: View,
    private val goToOrdersClicksRelay: PublishRelay<Unit>,
    private val goToSiteClicksRelay: PublishRelay<String>,
    private val email: String
) : RecyclerView.ViewHolder(itemView) {
    /**
     * The lookups run once per holder, so bind only changes content on views that are already
     * resolved.
     */
    private val orderNumberView: TextView = itemView.findViewById(ViewIds.textViewOrderNumber)
    private val priceBonView: TextView = itemView.findViewById(ViewIds.tvPriceBon)
    private val subTitleView: TextView = itemView.findViewById(ViewIds.textViewSubtitle)
    private val expirationDateView: TextView = itemView.findViewById(ViewIds.textViewExpirationDate)
    private val controlSubscriptionView: TextView = itemView.findViewById(ViewIds.textViewControlSubscription)
    private val subscriptionPromocodeButton: MaterialButton = itemView.findViewById(ViewIds.buttonGoToSubscriptionPromocode)
    private val ordersButton: MaterialButton = itemView.findViewById(ViewIds.buttonGoToOrders)
    private val promocodeView: TextView = itemView.findViewById(ViewIds.textViewPromocodeTitle)
    private val promocodeHolder: View = itemView.findViewById(ViewIds.promocodeHolder)
    private val promocodeValueView: TextView = itemView.findViewById(ViewIds.textViewPromocode)
    private val iconView: ImageView = itemView.findViewById(ViewIds.imageViewCopy)
    private val tooltipView: TooltipView = itemView.findViewById(ViewIds.tooltip)
    private val helpTextView: TextView = itemView.findViewById(ViewIds.textViewHelp)
    private val topTitleView: TextView = itemView.findViewById(ViewIds.textViewTopTitle)

    private fun bindHelpText(mail: String) {
        // Without LinkMovementMethod, clickable spans in the help text would show but not react to
        // taps.
        helpTextView.movementMethod = LinkMovementMethod.getInstance()
        // renderText gets the thanks_help array, the mail label and the address, and in its
        // callback the thanks_my_orders text is styled as a link whose tap emits into
        // goToOrdersClicksRelay.
        helpTextView.renderText(R.array.thanks_help, helpTextView.context.getString(R.string.thanks_mail), mail) {
            it.applyLinkStyle(
                resources = helpTextView.resources,
                stringRes = R.string.thanks_my_orders,
                action = { goToOrdersClicksRelay.accept(Unit) }
            )
        }
    }

    fun bind(item: Invoice.BrivoZoLevel) {
        val resources = itemView.resources
        // The address comes from item.sentEmailText, not from the constructor's email.
        bindHelpText(item.sentEmailText)

        topTitleView.setText(item.topTitle + resources.getString(R.string.thanks_successfully_smile))
        orderNumberView.text = item.orderNumber
        // The price shows only when categoryType is FOR_BONUSES; for other types it is hidden,
        // though the text below is still filled.
        priceBonView.isVisible = item.categoryType == BrivoZoLevelCategories.Type.FOR_BONUSES
        priceBonView.text = item.totalPrice.numberToPlainString() + " "
        subTitleView.text = item.subTitle
        expirationDateView.text = item.expirationDate

        subscriptionPromocodeButton.text = item.buttonTitle
        controlSubscriptionView.isVisible = true
        // setHtmlText is handed goToSiteClicksRelay, so links in item.text feed the same relay as
        // the button below.
        controlSubscriptionView.setHtmlText(item.text, goToSiteClicksRelay)
        subscriptionPromocodeButton.isVisible = true
        subscriptionPromocodeButton.setBackgroundColor(resources.getColorCompat(R.color.shamrock))
        // The tap ignores the item and emits the fixed subscription control link from resources.
        subscriptionPromocodeButton.setOnClickListener { onSiteClick(resources, it) }

        // With its background cleared, the orders button shows only shamrock text next to the
        // filled subscription button.
        ordersButton.background = null
        ordersButton.setTextColorRes(R.color.shamrock)
        ordersButton.setOnClickListener { onOrdersClick(it) }

        iconView.setImageResource(R.drawable.ic_copy_green)
        // A null or blank code hides the whole block, so a recycled row does not keep the previous
        // item's code; for example, a code of "  " hides it and "A1" shows it.
        promocodeHolder.isVisible = !item.code.isNullOrBlank()

        if (!item.code.isNullOrBlank()) {
            promocodeHolder.isVisible = true
            promocodeView.text = item.youPromocode
            promocodeValueView.text = item.code

            // The tooltip is set up only when a code exists, anchored to the copy icon, with the
            // code as copyText and code_copied as its message.
            tooltipView.show(
                anchorView = iconView,
                copyText = item.code,
                text = tooltipView.context.getString(R.string.code_copied),
            )
        }
    }

    private fun onSiteClick(resources: Resources, view: View) {
        // Subscribers of goToSiteClicksRelay decide how the emitted URL is opened.
        goToSiteClicksRelay.accept(resources.getString(R.string.brivozo_subscription_is_active_control_http_link))
    }

    private fun onOrdersClick(view: View) {
        goToOrdersClicksRelay.accept(Unit)
    }
}
