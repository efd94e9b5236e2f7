/*
 * Shows the confirmation for a reserved order passed in arguments: number, optional price, event
 * name, gift variant title and an email clarification. The close icon fires the navigation view
 * model's home event, and the orders link fires its secondary event.
 */
package app.orders.complete

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.events.NavigationViewModel
import app.navigation.NavCommand
import app.support.StatusBarUtils
import app.ui.helpers.RtlAware
import com.jakewharton.rxbinding3.view.clicks
import lanvotor.LanvoTorBundle
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.presentation.views.PriceView
import ru.melrano.syrovel.R

class OrderCompleteFragment : BaseVmFragment<NavigationViewModel>(), RtlAware {

    companion object {
        private const val KEY_ORDER_HASHED = "KEY_ORDER_HASHED"
        private const val KEY_GIFT_VARIANT = "KEY_GIFT_VARIANT"

        /**
         * Both values are stored as serializable arguments and read back on each getOrder and
         * getGiftVariant call.
         */
        fun newInstance(order: ReservedOrder, lanvoTorBundle: LanvoTorBundle): NavCommand =
            OrderCompleteFragment().apply {
                arguments = androidx.core.os.bundleOf(KEY_ORDER_HASHED to order, KEY_GIFT_VARIANT to lanvoTorBundle)
            }.toFeatureScreen()

    }

    /**
     * Throws if arguments are missing or the stored value is not a ReservedOrder.
     */
    private fun getOrder(): ReservedOrder = requireArguments().getSerializable(KEY_ORDER_HASHED) as ReservedOrder
    private fun getGiftVariant(): LanvoTorBundle = requireArguments().getSerializable(KEY_GIFT_VARIANT) as LanvoTorBundle

    /**
     * viewModel returns this same lazy instance, so the base class and onAttach bind to one
     * object.
     */
    private val navigationViewModel: NavigationViewModel by lazy { obtainViewModel(NavigationViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.fragment_order_complete_gift

    override fun getAnalyticsEventName(): String = "OrderCompleteFragment"

    // Sends the user home and lets the default handling go on
    override val isLayoutRtl: Boolean
        get() {
            // Each read of the property fires homeEvent again.
            viewModel.homeEvent.accept(Unit)
            return false
        }

    override fun initViews(view: View) {

        requireView().findViewById<AppCompatTextView>(R.id.text_view_order_title).text = getString(R.string.orders_order_number, getOrder().id)
        // A null price hides the total. Otherwise the total is made visible and filled with null
        // as its first argument.
        getOrder().price?.let {
            requireView().findViewById<PriceView>(R.id.priceTotal).isVisible = true
            requireView().findViewById<PriceView>(R.id.priceTotal).showPrice(null, it)
        } ?: kotlin.run {
            requireView().findViewById<PriceView>(R.id.priceTotal).isVisible = false
        }
        // The bonuses line stays hidden whatever the order holds.
        requireView().findViewById<AppCompatTextView>(R.id.textViewBonuses).isVisible = false
        requireView().findViewById<AppCompatTextView>(R.id.text_view_name).text = getOrder().eventName
        requireView().findViewById<AppCompatTextView>(R.id.text_view_gift_variant).text = getGiftVariant().giftVariant.title
        requireView().findViewById<AppCompatTextView>(R.id.order_complete_email_info).text = getString(R.string.order_complete_email_clarification_text, getOrder().email)
    }

    override fun hideKeyboard() {
        // Colours the status bar with the darker lavender resource.
        StatusBarUtils.setStatusBarColor(this, R.color.bright_lavender_darker)
    }

    override val viewModel: NavigationViewModel get() = navigationViewModel

    override fun onAttach(vm: NavigationViewModel) {
        // Clicks become triggers on the view model's events, and the screen itself performs no
        // navigation.
        requireView().findViewById<AppCompatImageView>(R.id.imageViewClose).clicks().bindTrigger(vm.homeEvent)
        requireView().findViewById<AppCompatTextView>(R.id.textViewOpenOrders).clicks().bindTrigger(vm.secondaryEvent)
    }
}
