/*
 * Hosts the subscription screen in two modes chosen by the companion factories, which set a shared
 * mode and pass a promo-code flag in the fragment arguments. onAttach wires view clicks and
 * adapter events into view-model triggers, and binds view-model streams to consumers that fill the
 * views, switch between loading, content and error states, and open bottom sheets. Each open sheet
 * or dialog is held in a nullable field, so later events and onPause can dismiss it and clear the
 * field. The order flow runs from the step-one sheet, through categories and hints, to the
 * step-two purchase sheet; a successful order closes both sheets.
 */
package app.brivozo

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import prime.PrimeServicesAdapter as BrivoZoServicesAdapter
import app.torbetra.BrivoZoSubscriptionAdapter
import orderdetails.OrderDetailsBottomSheet as OrderDetailsSheetDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import brivozo.service.sheet.BrivoZoServiceSheet
import brivozo.categories.CategoriesBottomSheet
import brivozo.categories.MakeOrderStepOneSheet
import brivozo.categories.PurchaseCouponSheet
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.bottom_sheet_category_hint.view.*
import kotlinx.android.synthetic.main.fragment_brivozo.*
import kotlin.math.abs
import kotlin.math.roundToInt
import logging.Logger.logError
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelSubscriptionInfo
import ru.cynetro.syrovel.domain.entities.BrivoZoService
import ru.cynetro.syrovel.domain.entities.BrivoZoSubscription
import ru.cynetro.syrovel.domain.entities.BrivoZoUserInfo
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.melrano.syrovel.R
import app.deeplink.toFragmentScreen
import app.support.dpToPx
import kotlin.collections.isNullOrEmpty as isEmptyCollection
import app.support.loadImage
import app.support.setStatusBarColor as setupToolbar
import app.support.showDialogIfAbsent as showDialog
import app.support.fromHtml as toFormattedText
import app.support.formatWithSpaces as toPriceString
import app.support.showSnackbar
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState

class BrivoZoFragment : BaseVmFragment<BrivoZoViewModel>() {
    override fun getLayoutId(): Int =
        layoutRes
    override fun getScreenName(): String =
        "BrivoZoFragment"
    override fun getAnalyticsEventName(): String =
        "BrivoZo"
    private val layoutRes = R.layout.fragment_brivozo
    /**
     * The view model is created lazily on first access, through the base class's createViewModel.
     */
    override val viewModel: BrivoZoViewModel by lazy {
        createViewModel(BrivoZoViewModel::class.java)
    }

    /**
     * Both adapters are lateinit and are never assigned in this class, so they must be set before
     * initViews and onAttach run. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var servicesAdapter: BrivoZoServicesAdapter
    lateinit var subscriptionAdapter: BrivoZoSubscriptionAdapter

    /**
     * Sets a one-second duration and adds a listener that copies each animated float into the
     * view's alpha. Each call adds one more listener to the same lazily created animator.
     */
    private fun startFadeIn(view: View) {
        fadeInAnimator.duration = 1000L
        fadeInAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            view.alpha = value
        }
    }

    private fun startFadeOut(view: View) {
        fadeOutAnimator.duration = 1000L
        fadeOutAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            view.alpha = value
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered on the activity's fragment manager, so a "PAYMENT_ERROR"
        // result sent from any fragment of that activity reaches it. Passing this as the lifecycle
        // owner ties the registration to this fragment's lifecycle.
        requireActivity().supportFragmentManager.setFragmentResultListener("PAYMENT_ERROR", this) { _, _ ->
            showPaymentError()
        }
    }

    override fun onPause() {
        super.onPause()
        // Each dismiss helper returns a new Consumer, and accept runs it at once. The hint dialog
        // and the categories sheet are closed and their fields cleared whenever the fragment
        // pauses.
        dismissHint().accept(Unit)
        dismissCategoriesSheet().accept(Unit)
    }

    override fun onShow(vm: BrivoZoViewModel) {
        // A missing argument bundle or key counts as false. The mode comes from the companion
        // object, not from the arguments.
        vm.updateBrivoZoType(arguments?.getBoolean(ARGUMENT_IS_PROMOCODE_ACTIVATED) ?: false, mode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startFadeIn(textViewSubscriptionTitle)
        startFadeOut(textViewSubscriptionTitle)
        // Switches the navigation icon colour and shows the title once the app bar is fully collapsed
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            val colorRes = if (collapsingToolbarLayout.height + verticalOffset <
                ViewCompat.getMinimumHeight(collapsingToolbarLayout) * 2
            ) {
                R.color.black
            } else {
                R.color.white
            }
            tintNavigationIcon(toolbar, ContextCompat.getColor(requireContext(), colorRes))
            // The offset is negative while collapsing, so the title appears only when its absolute
            // value reaches the full scroll range.
            if (layout.totalScrollRange == abs(verticalOffset)) {
                collapsingToolbarLayout.title = textViewSubscriptionTitle.text.toString()
            } else {
                collapsingToolbarLayout.title = ""
            }
        })
    }

    override fun initViews(view: View) {
        toolbar.inflateMenu(R.menu.menu_product)

        imageViewMain.visibility = View.VISIBLE
        recyclerViewSubscriptions.layoutManager = LinearLayoutManager(activity)
        recyclerViewSubscriptions.adapter = subscriptionAdapter
        recyclerViewServices.layoutManager = LinearLayoutManager(activity)
        recyclerViewServices.adapter = servicesAdapter
        viewRetryWrapper.visibility = View.VISIBLE

        // The initial load is started with the mode last set by a factory method.
        viewModel.loadBrivoZoScreen(mode)
    }

    override fun hideKeyboard() {
        // Applies the main status-bar colour to the toolbar through the helper imported as
        // setupToolbar.
        setupToolbar(toolbar, R.color.status_bar_main)
    }

    override fun onAttach(vm: BrivoZoViewModel) {
        bindAction(toolbar.navigationClicks(), refreshConsumer())
        // errorMessage is bound twice: here for display, and further down to report bonus-balance
        // errors with their own signature.
        vm.errorMessage.bindObservable(errorConsumer())
        buttonRetry.clicks().bindTrigger(vm.brivoZoTypeTrigger)
        vm.servicesList.getData().bindStateConsumer(showServiceOptions())
        vm.servicesList.error.bindObservable(errorConsumer())
        vm.cardsResult.bindObservable(cardsObserver)
        vm.allCardsResult.bindObservable(installationObserver())
        vm.cardsRefresh.bindObservableFn {
            cardsSheet?.dismiss()
        }
        vm.cardsReload.bindObservableFn {
            installSheet?.dismiss()
        }
        vm.subscription.getData().bindStateConsumer(showSubscription())
        vm.userInfo.state.bindStateConsumer(showContentState())
        vm.userInfo.error.bindObservable(
            sendError(MetricaErrorSignature.brivoZoFragmentUserInfoResult)
        )
        // combineLatest emits only after both the user info and the levelInfoEnabled flag have
        // each produced a value. After that, a new value from either source re-runs
        // bindProductDetails with the latest pair.
        Observable.combineLatest(
                vm.userInfo.getData().observable,
                vm.levelInfoEnabled.observable,
                BiFunction<BrivoZoUserInfo, Boolean, Unit> { userInfo, showSubscriptionVariants ->
                    bindProductDetails(userInfo, showSubscriptionVariants)
                }
            ).subscribe().addDisposable()
        servicesAdapter.getCardClicks().bindTrigger(vm.cardClick)
        subscriptionAdapter.getSubscribeClicks().bindTrigger(vm.purchaseClick)
        subscriptionAdapter.getRulesClicks().bindTrigger(vm.textCopy)
        subscriptionAdapter.getUseClicks().bindTrigger(vm.servicesLoad)
        subscriptionAdapter.getDescriptionClicks().bindTrigger(vm.promoCodeCopy)
        // Control clicks carry no value of their own, so a fixed link string from resources is
        // pushed into the copy trigger.
        subscriptionAdapter.getControlClicks().subscribeTo {
            vm.textCopy.accept(
                getString(R.string.brivozo_subscription_is_active_control_http_link)
            )
        }
        viewSubscriptionOpen.clicks().bindTrigger(vm.enableTrigger)
        viewSubscriptionClose.clicks().bindTrigger(vm.disableTrigger)
        linkRelay.bindConsumer(openPartnerLink())
        vm.stepOneNavigation.bindObservable(showBonusesState())
        vm.errorMessage.bindObservable(
            sendError(MetricaErrorSignature.brivoZoFragmentBonusesBalanceErrors)
        )
        vm.stepTwoNavigation.bindObservable(
            LoadState.createButtonObserver(viewSubLevelCouponButton, viewSubLevelCouponProgressBar)
        )
        vm.levelSubscriptionInfo.getData().bindStateConsumer(showLevelSubscription())
        vm.levelSubscriptionInfo.state.bindStateConsumer(showContentState())
        vm.levelSubscriptionInfo.error.bindObservable(
            sendError(MetricaErrorSignature.brivoZoFragmentLevelSubInfoResult)
        )
        viewSubLevelCouponButton.clicks().bindTrigger(vm.levelOrderCheck)
        vm.stepOneParams.bindObservable(showMakeOrderDialog())
        vm.categoriesReload.bindObservableFn {
            orderDialog?.dismiss()
        }
        vm.levelCategories.error.bindObservable(errorConsumer())
        vm.bonusCategoriesResult.bindObservable(showCategories())
        vm.promoCodeResult.bindObservable(showHint())
        vm.stepTwoParams.bindObservable(showPurchaseDetails())
        vm.levelOrderReset.bindObservableFn {
            orderDialog2?.resetOrderSubmitted()
            orderDialog2?.dismiss()
        }
        vm.orderPreview.bindObservable(Consumer<OrderPreview> { preview ->
            childFragmentManager.showDialog(
                OrderDetailsSheetDialog.create(preview),
                "OrderDetailsSheetDialog"
            )
        })
    }

    /**
     * linkRelay collects partner links from the service sheets and forwards them to
     * openPartnerLink once onAttach has bound it.
     */
    private val linkRelay = createRelay<String>()
    private val textRelay = createRelay<String>()

    private val fadeInAnimator by lazy { ValueAnimator.ofFloat(0.0f, 1.0f) }
    private val fadeOutAnimator by lazy { ValueAnimator.ofFloat(1.0f, 0.0f) }

    /**
     * A field is non-null only while its sheet or dialog is meant to be on screen. Observers
     * replace the field when they show a sheet, and the dismiss helpers set it back to null.
     */
    private var cardsSheet: BrivoZoServiceSheet? = null
    private var installSheet: BrivoZoServiceSheet? = null
    private var categoriesSheet: CategoriesBottomSheet? = null
    private var hintDialog: Dialog? = null
    private var paymentErrorDialog: Dialog? = null
    private var orderDialog: MakeOrderStepOneSheet? = null
    private var orderDialog2: PurchaseCouponSheet? = null

    private fun tintNavigationIcon(toolbar: Toolbar, @ColorInt color: Int) {
        toolbar.navigationIcon?.let {
            // mutate gives this icon its own drawable state, so the tint does not spread to other
            // users of the same drawable resource.
            DrawableCompat.setTint(it.mutate(), color)
        }
    }

    /**
     * This is kept as a property rather than a function, so the installation sheet's card callback
     * can reuse the same instance to open a single-card sheet.
     */
    private val cardsObserver = Consumer<List<BrivoZoService.Card>> { cards ->
        cardsSheet = null
        if (cards != null) {
            val sheet = BrivoZoServiceSheet.newInstance(false, cards)
            cardsSheet = sheet
            sheet.linkCallback = { link -> linkRelay.accept(link) }
            sheet.show(childFragmentManager, "brivozo_service_card_bottom_sheet")
        }
    }

    private fun installationObserver() = Consumer<List<BrivoZoService.Card>> { cards ->
        installSheet = null
        if (cards != null) {
            val sheet = BrivoZoServiceSheet.newInstance(true, cards)
            installSheet = sheet
            sheet.checkedCallback = { }
            // Selecting a card in the installation sheet wraps it in a one-element list, which
            // opens a card sheet on top.
            sheet.cardSelectedCallback = { item -> cardsObserver.accept(listOf(item)) }
            sheet.longCallback = { }
            sheet.linkCallback = { link -> linkRelay.accept(link) }
            sheet.show(childFragmentManager, "brivozo_service_installation_bottom_sheet")
        }
    }

    /**
     * MAIN loads the general subscription screen, and LEVEL is the mode chosen by levelScreen.
     */
    enum class Mode {
        MAIN,
        LEVEL
    }

    companion object {
        private const val ARGUMENT_IS_PROMOCODE_ACTIVATED = "ARGUMENT_IS_PROMOCODE_ACTIVATED"

        /**
         * Held in the companion object, so every instance shares it and the last factory call
         * decides it. It is not stored in the arguments bundle.
         */
        private var mode = Mode.MAIN

        /**
         * The promo-code flag travels in the arguments bundle under
         * ARGUMENT_IS_PROMOCODE_ACTIVATED. onShow reads it back and defaults to false.
         */
        private fun screen(isPromocodeActivated: Boolean) =
            BrivoZoFragment().also {
                it.arguments = bundleOf(ARGUMENT_IS_PROMOCODE_ACTIVATED to isPromocodeActivated)
            }.toFragmentScreen()

        fun mainScreen() = run {
            mode = Mode.MAIN
            screen(false)
        }

        fun levelScreen(isPromocodeActivated: Boolean) = run {
            mode = Mode.LEVEL
            screen(isPromocodeActivated)
        }
    }

    // The dialog is only prepared here; it is shown when the user info is bound
    private fun showPaymentError() {
        val v = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_brivozo_payment_error, null)
        // Both buttons and the dialog's own dismissal go through dismissPaymentError, so the field
        // is cleared however the sheet closes.
        v.buttonClose.clicks().subscribe(dismissPaymentError())
        v.buttonOk.clicks().subscribe(dismissPaymentError())
        val dialog = BottomSheetDialog(requireContext())
        dialog.setCancelable(true)
        dialog.setContentView(v)
        paymentErrorDialog = dialog
        dialog.setOnDismissListener { dismissPaymentError().accept(Unit) }
    }

    private fun showHint() = Consumer<Pair<String, String>> { hint ->
        if (hintDialog == null) {
            val v = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_category_hint, null)
            v.textViewHintTitle.text = hint.first
            v.textViewHintDescription.text = hint.second
            v.buttonClose.clicks().subscribe(dismissHint())
            v.buttonOk.clicks().subscribe(dismissHint())
            val dialog = BottomSheetDialog(requireContext())
            dialog.setCancelable(true)
            dialog.setContentView(v)
            hintDialog = dialog
            // Dismissing by swipe or back also runs dismissHint, so the next hint builds a fresh
            // dialog with its own texts.
            dialog.setOnDismissListener { dismissHint().accept(Unit) }
        }
        hintDialog?.show()
    }

    private fun showCategories() = Consumer<Pair<Double, BrivoZoLevelCategories>> { (value, categories) ->
        categoriesSheet = null
        val sheet = CategoriesBottomSheet.newInstance(value, categories)
        categoriesSheet = sheet
        // Only the title and description of the chosen category are passed on, as a pair, to
        // promoCodeRequest.
        sheet.onSelected = { _, title, description ->
            viewModel.promoCodeRequest.accept(title to description)
        }
        sheet.show(childFragmentManager, "brivozo_categories_bottom_sheet")
    }

    private fun showServiceOptions() = Consumer<List<BrivoZoService>> { state ->
        textViewSubscriptionServicesTitle.isVisible = state.isNotEmpty()
        servicesAdapter.setServices(state)
    }

    private fun showMakeOrderDialog() =
        Consumer<Triple<Double, Double, BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepOne>> { (bonuses, points, stepOne) ->
            orderDialog = null
            val dialog = MakeOrderStepOneSheet.newInstance(bonuses, points, stepOne)
            orderDialog = dialog
            // A categories click starts the view model's make-order trigger. The sheet's
            // categories loading indicator is toggled once the levelCategories state reports
            // success.
            dialog.setOnCategoriesClick {
                viewModel.makeOrderTrigger.accept(Unit)
                viewModel.levelCategories.state.bindStateFn {
                    if (it.isSuccess()) {
                        dialog.toggleCategoriesLoading()
                    }
                }
            }
            dialog.setOnTypeSelected { categoryType ->
                viewModel.categoryTypeTrigger.accept(categoryType)
                dialog.togglePromocodeLoading()
            }
            dialog.show(childFragmentManager, "brivozo_make_order_step_one_bottom_sheet")
        }

    private fun showPurchaseDetails() = Consumer<BrivoZoViewModel.MakeOrderStepTwoDialogParams> { data ->
        val (categoryType, bonuses, points, title, subtitle, description, stepTwo) = data
        // Any earlier step-two sheet is closed first, so only one purchase sheet is held at a
        // time.
        orderDialog2?.dismiss()
        orderDialog2 = null
        val dialog = PurchaseCouponSheet.newInstance(
            categoryType,
            bonuses,
            points,
            title,
            subtitle,
            description,
            stepTwo
        )
        orderDialog2 = dialog
        dialog.setOrderSubmitListener { params -> viewModel.orderParams.consumer.accept(params) }
        // A successful order closes both the step-one sheet and this step-two sheet.
        viewModel.levelOrder.state.bindStateFn { state ->
            if (state.isSuccess()) {
                orderDialog?.dismiss()
                dialog.dismiss()
            }
        }
        viewModel.levelOrder.error.bindObservableFn { errorMessages ->
            dialog.view?.showSnackbar(errorMessages.message)
            dialog.resetSubmitButton()
        }
        dialog.setEmailListener { viewModel.textCopy.consumer.accept(it) }
        dialog.show(childFragmentManager, "brivozo_make_order_step_two_bottom_sheet")
    }

    /**
     * This consumer is shared by the user-info and level-subscription states. LOADING and FAILURE
     * hide the coupon layout, while SUCCESS leaves it to showLevelSubscription. Any other state
     * changes nothing.
     */
    private fun showContentState() = Consumer<LoadState> { state ->
        when (state) {
            LoadState.LOADING -> {
                appBarLayout.isVisible = false
                viewLoading.isVisible = true
                viewContent.isVisible = false
                viewSubLevelCouponLayout.isVisible = false
                viewError.isVisible = false
            }
            LoadState.SUCCESS -> {
                appBarLayout.isVisible = true
                viewLoading.isVisible = false
                viewContent.isVisible = true
                viewError.isVisible = false
            }
            LoadState.FAILURE -> {
                appBarLayout.isVisible = false
                viewLoading.isVisible = false
                viewContent.isVisible = false
                viewSubLevelCouponLayout.isVisible = false
                viewError.isVisible = true
            }
            else -> {}
        }
    }

    /**
     * Unlike showContentState, this leaves the app bar and the content visible and only switches
     * the loading and error views.
     */
    private fun showBonusesState() = Consumer<LoadState> { state ->
        when (state) {
            LoadState.LOADING -> {
                viewLoading.isVisible = true
                viewError.isVisible = false
            }
            LoadState.SUCCESS -> {
                viewLoading.isVisible = false
                viewError.isVisible = false
            }
            LoadState.FAILURE -> {
                viewLoading.isVisible = false
                viewError.isVisible = true
            }
            else -> {}
        }
    }

    private fun showSubscription() = Consumer<BrivoZoSubscription> { subscription ->
        showMainImage(subscription.image)
        textViewSubscriptionTitle.text = subscription.title
        // Empty descriptions hide their views. The full description is rendered from HTML through
        // the helper imported as toFormattedText.
        textViewSubscriptionShortDescription.isVisible = subscription.shortDescription.isNotEmpty()
        textViewSubscriptionShortDescription.text = subscription.shortDescription
        textViewSubscriptionFullDescription.isVisible = subscription.fullDescription.isNotEmpty()
        textViewSubscriptionFullDescription.text = subscription.fullDescription.toFormattedText()
    }

    private fun showLevelSubscription() = Consumer<BrivoZoLevelSubscriptionInfo> { info ->
        layoutContent.updatePadding(bottom = 80.dpToPx())
        showMainImage(info.image)
        textViewSubscriptionTitle.text = info.title
        viewSubscriptionOpen.isVisible = false
        viewSubscriptionClose.isVisible = false
        viewSubscriptionOpened.isVisible = true
        textViewAuthZaltaFenDescription.isVisible = true
        viewSubLevelCouponLayout.isVisible = true
        viewSubLevelCouponButton.text = info.messages.mainAction.buttonTitle
        // The adapter receives a single-element list with the level info. notifyDataSetChanged
        // makes it redraw every row.
        subscriptionAdapter.setEntities(listOf(info))
        subscriptionAdapter.notifyDataSetChanged()
    }

    private fun showMainImage(url: String?) {
        imageViewMain.isVisible = true
        imageViewMain.loadImage(url, R.color.white, R.drawable.bg_coupon_placeholder)
    }

    private fun openPartnerLink() = Consumer<String> { url ->
        if (url.isNullOrEmpty()) {
            logError("Error, empty partner site link.")
            return@Consumer
        }
        // The cast requires SyrovelActivity as host. Any other host throws ClassCastException.
        val syrovelActivity = activity as SyrovelActivity
        syrovelActivity.openAppLink(url)
    }

    /**
     * Each error is reported to errorManager under the given signature, which tells apart the
     * source streams.
     */
    private fun sendError(signature: MetricaErrorSignature) = Consumer<ErrorMessage> {
        errorManager.sendError(signature, it)
    }

    private fun dismissCategoriesSheet() = Consumer<Unit> {
        categoriesSheet?.dismiss()
        categoriesSheet = null
    }

    private fun dismissHint() = Consumer<Unit> {
        hintDialog?.dismiss()
        hintDialog = null
    }

    private fun dismissPaymentError() = Consumer<Unit> {
        paymentErrorDialog?.dismiss()
        paymentErrorDialog = null
    }

    private fun bindProductDetails(product: BrivoZoUserInfo, isPromoActivated: Boolean) {
        // Destructuring takes the first two components of BrivoZoUserInfo: whether the user is
        // subscribed, and the list of subscription plans.
        val (isUserSubscribed, userSubscriptions) = product
        var data = userSubscriptions

        subscriptionAdapter.setActive(isUserSubscribed)
        textViewBonusDiscountLabel.isGone = isUserSubscribed
        textViewAuthZaltaFenDescription.isVisible = isUserSubscribed
        // A subscribed user, or an empty list, switches to the opened state and reduces the list
        // to its first plan.
        if (data.isEmptyCollection() || isUserSubscribed) {
            viewSubscriptionOpen.isGone = true
            viewSubscriptionClose.isGone = true
            viewSubscriptionOpened.isVisible = true
            data = listOf(data.first())
        }
        if (!isUserSubscribed) {
            textViewSubscriptionsCount.text =
                resources.getQuantityString(R.plurals.brivozo_subscription_get, data.size, data.size)
            val minSubscriptionPrice =
                data.minByOrNull { it.newPrice.trim().toDouble() }?.newPrice?.toDouble() ?: 0.0
            val maxSubscriptionPrice =
                data.maxByOrNull { it.newPrice.trim().toDouble() }?.newPrice?.toDouble() ?: 0.0
            if (minSubscriptionPrice > 0.0) {
                // Saving of the most expensive plan against a year of the cheapest one
                val withoutProfitSum = 12 * minSubscriptionPrice
                // Example: with a minimum of 199 and a maximum of 1990, a year of the cheapest
                // plan costs 2388, and (2388 - 1990) * 100 / 2388 ≈ 16.67, which rounds to 17.
                val savePercent = ((withoutProfitSum - maxSubscriptionPrice) * 100 / withoutProfitSum).roundToInt()
                subscriptionAdapter.setDefaultSubtitle(getString(R.string.brivozo_subscription_profit_percent, savePercent))
            }
            textViewSubscriptionMinPrice.text = getString(
                R.string.brivozo_subscription_min_price,
                minSubscriptionPrice.toPriceString()
            )
            // The second flag comes from the levelInfoEnabled stream. It hides the open view and
            // shows the opened view in its place.
            viewSubscriptionOpen.isVisible = !isPromoActivated && data.isNotEmpty()
            viewSubscriptionOpened.isVisible = isPromoActivated
            // Shows the payment-error sheet only if a "PAYMENT_ERROR" result has prepared one
            // earlier.
            paymentErrorDialog?.show()
        }

        subscriptionAdapter.setEntities(data)
        subscriptionAdapter.notifyDataSetChanged()
    }
}
