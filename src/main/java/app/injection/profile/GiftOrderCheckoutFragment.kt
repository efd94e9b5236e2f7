/*
 * Shows a checkout form for buying a gift variant for an event, fills it from the user's profile,
 * and asks LanvoTorViewModel for a payment link that then opens a LanvoTorBottomSheet. The event
 * info, gift variant and amount come from the arguments set by newInstance. initViews lays out the
 * header and totals, onAttach wires the view model's streams to the views, and onShow starts the
 * view model for the chosen gift. The start-payment click sends the three field texts to the view
 * model, and its validation results come back as error messages on the matching fields.
 */
package app.injection.profile

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import app.impressions.checkout.ValidationResult
import app.support.setupPhoneMask
import app.support.loadImage
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import filters.DismissibleDialog as BottomSheetContainer
import app.support.showToast
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import lanvotor.LanvoTorBottomSheet
import lanvotor.LanvoTorBundle
import kotlinx.android.synthetic.main.fragment_gift_order_checkout.*
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariant
import ru.melrano.syrovel.R

class GiftOrderCheckoutFragment : BaseVmFragment<LanvoTorViewModel>() {
    // Fields already edited are not refilled from the profile
    private var fullNameEdited = false
    private var phoneEdited = false
    private var emailEdited = false
    override fun getLayoutId(): Int = R.layout.fragment_gift_order_checkout
    override fun getAnalyticsEventName(): String = "Gift Order Checkout"
    override val viewModel: LanvoTorViewModel by lazy { obtainViewModel(LanvoTorViewModel::class.java) }
    private val phoneErrorObserver = Consumer<ValidationResult> { showPhoneError(it) }
    private val emailErrorObserver = Consumer<ValidationResult> { showEmailError(it) }
    private val fullNameErrorObserver = Consumer<ValidationResult> { showFullNameError(it) }
    private val stateObserver = Consumer<BaseViewModel.LoadState> { renderState(it) }
    private val profileObserver = Consumer<Profile> { fillProfile(it) }
    /**
     * Read from the arguments on each access; it falls back to 1 when the key is missing, so
     * totals and plurals never see a zero default.
     */
    private val amount: Int get() = requireArguments().getInt(KEY_AMOUNT, 1)

    override fun initViews(view: View) {
        editTextPhone.setupPhoneMask()
        textViewEventName.text = eventCommonInfo.title
        tvGift.text = giftVariant.title
        val drawableTransition = mutableListOf<BitmapTransformation>(
            CenterCrop(),
            RoundedCorners(resources.getDimensionPixelSize(R.dimen.image_rounding_radius_small))
        )
        // A null or empty thumbnail hides the image, but loadImage is still called with the same
        // link.
        val thumbnailUrl = eventCommonInfo.thumbnail
        imageViewEvent.visibility =
            if (thumbnailUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        imageViewEvent.loadImage(
            link = thumbnailUrl,
            placeholderRes = R.drawable.bg_common_picture_placeholder,
            errorRes = R.drawable.bg_common_picture_placeholder,
            transformations = drawableTransition
        )
        // The title's margins depend on the image. When it is visible, the title gets the tiny top
        // indent and the normal start indent. When it is gone, it gets the large top indent and no
        // start indent, so it lines up with the left edge.
        val currentLp = textViewEventName.layoutParams as ViewGroup.MarginLayoutParams
        val isImageVisible = imageViewEvent.visibility == View.VISIBLE
        currentLp.topMargin = if (isImageVisible) resources.getDimensionPixelSize(R.dimen.indent_tiny) else resources.getDimensionPixelSize(R.dimen.indent_large)
        currentLp.marginStart = if (isImageVisible) resources.getDimensionPixelSize(R.dimen.indent_normal) else 0
        textViewEventName.layoutParams = currentLp
        val price = giftVariant.price
        // With no price the total view is hidden, and the subtotal view is left as the layout
        // defines it.
        if (price != null) {
            // The total is the unit price combined with amount through times. The plural title
            // uses amount both to pick the plural form and as its format argument, so with amount
            // 3 it selects the form for 3 and shows the number 3.
            val priceTotal = price.times(amount)
            val title = requireContext().resources.getQuantityString(
                R.plurals.egifts,
                amount,
                amount
            )
            spvSubtotal.setSubtotal(title, priceTotal.value)
            priceViewTotal.visibility = View.VISIBLE
            priceViewTotal.showPrice(null, priceTotal)
        } else {
            priceViewTotal.visibility = View.GONE
        }
    }

    override fun onAttach(vm: LanvoTorViewModel) {
        // skipInitialValue drops the text present at subscription, so a field counts as edited
        // only after a later change. Any change also clears that field's error.
        editTextFullName.textChanges().skipInitialValue().subscribeTo { fullNameEdited = true; tilFullname.error = null }
        editTextPhone.textChanges().skipInitialValue().subscribeTo { phoneEdited = true; tilPhone.error = null }
        editTextEmail.textChanges().skipInitialValue().subscribeTo { emailEdited = true; tilEmail.error = null }

        vm.profileState.state.bindStateConsumer(stateObserver)
        vm.profileState.getData().bindStateConsumer(profileObserver)

        // The texts are read at click time and passed in the order full name, phone, email.
        buttonStartPayment.clicks().map {
                Triple(editTextFullName.text.toString(), editTextPhone.text.toString(), editTextEmail.text.toString())
            }.bindTrigger(vm.formInput)
        buttonClose.clicks().subscribeTo { (parentFragment as BottomSheetContainer).dismiss() }
        vm.phoneValidation.bindObservable(phoneErrorObserver)
        vm.emailValidation.bindObservable(emailErrorObserver)
        // Results from cardValidation are shown as full-name errors.
        vm.cardValidation.bindObservable(fullNameErrorObserver)

        // Each payment link received opens a new payment sheet. The sheet carries the link, its
        // hash, the same gift variant, amount and event info as this form.
        vm.giftLinkState.getData().bindStateFn { paymentLink ->
            val bundle = LanvoTorBundle(
                paymentLink = paymentLink.link,
                localOrderHash = paymentLink.hash,
                giftVariant = giftVariant,
                quantity = amount,
                eventCommonInfo = eventCommonInfo
            )
            LanvoTorBottomSheet.newInstance(bundle)
                .show(parentFragmentManager, "Gift Payment")
        }
        // While the link is loading, the start button is hidden and a progress bar takes its
        // place, so it cannot be clicked again until loading ends.
        vm.giftLinkState.state.bindStateFn { state ->
            val isLoading = state.isLoading()
            progressBarPaymentLink.visibility = if (isLoading) View.VISIBLE else View.GONE
            buttonStartPayment.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
        vm.giftLinkState.error.bindObservableFn { showToast(R.string.common_unknown_error) }

    }

    override fun onShow(vm: LanvoTorViewModel) {
        // Runs with the same variant and amount that initViews used for the totals.
        vm.selectGift(giftVariant, amount)
    }

    /**
     * Exactly one of the loading, data and error views is shown. A state that matches none of the
     * three checks leaves the visibilities as they were.
     */
    private fun renderState(state: BaseViewModel.LoadState) {
        when {
            state.isLoading() -> {
                viewLoading.visibility = View.VISIBLE
                viewData.visibility = View.GONE
                viewError.visibility = View.GONE
            }
            state.isSuccess() -> {
                viewLoading.visibility = View.GONE
                viewData.visibility = View.VISIBLE
                viewError.visibility = View.GONE
            }
            state.isFailure() -> {
                viewLoading.visibility = View.GONE
                viewData.visibility = View.GONE
                viewError.visibility = View.VISIBLE
            }
        }
    }

    private fun fillProfile(profile: Profile) {
        // Name and email are trimmed before filling; the phone is set as given.
        if (!fullNameEdited) {
            editTextFullName.setText(profile.fullName.trim())
        }
        if (!emailEdited) {
            editTextEmail.setText(profile.email.trim())
        }
        if (!phoneEdited) {
            editTextPhone.setText(profile.phone)
        }
    }

    private fun showEmailError(result: ValidationResult) {
        // Each result sets or clears the email error.
        when (result) {
            ValidationResult.OK -> tilEmail.error = null
            ValidationResult.CORRUPTED -> {
                // Any failed result scrolls the form back to its top before setting the error. OK
                // only clears the error and does not scroll.
                svCheckout.scrollTo(0, 0)
                tilEmail.error = getString(R.string.impressions_checkout_email_corrupted)
            }
            ValidationResult.EMPTY -> {
                svCheckout.scrollTo(0, 0)
                tilEmail.error = getString(R.string.impressions_checkout_email_empty)
            }
        }
    }

    /**
     * Works the same way as showEmailError, but with the full-name messages.
     */
    private fun showFullNameError(result: ValidationResult) {
        when (result) {
            ValidationResult.OK -> tilFullname.error = null
            ValidationResult.CORRUPTED -> {
                svCheckout.scrollTo(0, 0)
                tilFullname.error = getString(R.string.impressions_checkout_fullname_corrupted)
            }
            ValidationResult.EMPTY -> {
                svCheckout.scrollTo(0, 0)
                tilFullname.error = getString(R.string.impressions_checkout_fullname_empty)
            }
        }
    }

    /**
     * Works the same way as showEmailError, but with the phone messages.
     */
    private fun showPhoneError(result: ValidationResult) {
        when (result) {
            ValidationResult.OK -> tilPhone.error = null
            ValidationResult.CORRUPTED -> {
                svCheckout.scrollTo(0, 0)
                tilPhone.error = getString(R.string.impressions_checkout_phone_corrupted)
            }
            ValidationResult.EMPTY -> {
                svCheckout.scrollTo(0, 0)
                tilPhone.error = getString(R.string.impressions_checkout_phone_empty)
            }
        }
    }

    /**
     * Re-read and cast on each access. If the argument is missing or has another type, the cast
     * throws.
     */
    private val giftVariant: GiftVariant get() = requireArguments().getSerializable(KEY_DETAILED_EVENT_RESULT) as GiftVariant

    private val eventCommonInfo: EventCommonInfo get() = requireArguments().getSerializable(KEY_EVENT_COMMON_INFO) as EventCommonInfo

    companion object {
        private const val KEY_EVENT_COMMON_INFO = "KEY_EVENT_COMMON_INFO"
        private const val KEY_AMOUNT = "KEY_AMOUNT"
        private const val KEY_DETAILED_EVENT_RESULT = "KEY_DETAILED_EVENT_RESULT"

        /**
         * Stores the event info, amount and gift variant in the arguments bundle. The fragment
         * reads them back through the keys above, and the gift variant goes under
         * KEY_DETAILED_EVENT_RESULT.
         */
        fun newInstance(eventCommonInfo: EventCommonInfo, giftVariant: GiftVariant, amount: Int) =
            GiftOrderCheckoutFragment().apply {
                arguments = bundleOf(
                    KEY_EVENT_COMMON_INFO to eventCommonInfo,
                    KEY_AMOUNT to amount,
                    KEY_DETAILED_EVENT_RESULT to giftVariant
                )
            }
    }
}
