/*
 * Shows one block, chosen by index from a loaded list of blocks, as a list of items, and links the
 * view model's streams to this screen's views and its clicks back to the view model. In
 * onAttach(vm), block data goes to bindBlock, load state toggles a loading overlay, and balance
 * updates the toolbar view. Each purchase dialog request builds a PurchaseBottomSheet, whose
 * submit and prefill streams feed the order consumers, and purchaseCompleted closes it.
 * onAttach(vm) reads the lateinit adapter, so initViews must have set it before then.
 */
package app.compilations

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import view.binding.navigationClicks
import kotlinx.android.synthetic.main.fragment_compilations.*
import app.deeplink.toFeatureScreen
import io.reactivex.functions.Consumer
import coupon.PurchaseBottomSheet
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.mainBlocks.Block
import ru.cynetro.syrovel.domain.entities.mainBlocks.BlockInfo
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import app.support.StatusBarUtils

class CompilationsFragment : BaseVmFragment<MainViewModel>() {
    override fun getScreenName() = "CompilationsFragment"

    override fun getAnalyticsEventName() = "Compilation"
    override fun getLayoutId() = R.layout.fragment_compilations
    override val viewModel by lazy { provideViewModel(MainViewModel::class.java) }
    /**
     * Rebuilt from the ordinal that newInstance stores. An ordinal outside the enum's range
     * throws, and MAIN is used only when there are no arguments at all.
     */
    private val widgetId by lazy {
        arguments?.let { WidgetId.values()[it.getInt(ARG_WIDGET)] } ?: WidgetId.MAIN
    }

    // Index of the block to show from the loaded list
    private val productId by lazy {
        // Null arguments give 0, the first block.
        arguments?.getInt(ARG_PRODUCTS) ?: 0
    }

    private var purchaseSheet: PurchaseBottomSheet? = null

    /**
     * Carries the id of each block shown to couponRecommendation, once per emission of block data.
     */
    private var blockIdClicks = observeEvents<String>()
    private val couponClicks = observeEvents<String>()
    private val dialogSheetClicks = observeEvents<Unit>()
    private val balanceClicks = observeEvents<Unit>()

    lateinit var adapter: BlockAdapter

    override fun initViews(view: View) {
        // With no activity the adapter is never assigned, and the next line would throw on the
        // uninitialised lateinit.
        activity?.let { adapter = BlockAdapter(it) }
        rvBlocks.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rvBlocks.adapter = adapter
        context?.let {
            tbBalanceView.setColor(ContextCompat.getColor(it, R.color.white))
        }
        tbBalanceView.applyDefaultBackgrounds()
    }

    /**
     * Only sets this screen's status bar colour.
     */
    override fun hideKeyboard() {
        StatusBarUtils.setStatusBarColor(this, R.color.status_bar_compilations, true)
    }

    /**
     * Held as fields so the same Consumer instances are handed to bindTarget and bindSource in
     * onAttach(vm).
     */
    private val blocksObserver = Consumer<Pair<List<Block>, BlockInfo?>> { bindBlock(it) }
    private val loadStateObserver = Consumer<BaseViewModel.LoadState> { bindLoadState(it) }
    private val balanceObserver = Consumer<Balance> { bindBalance(it) }
    private val couponObserver = Consumer<MainViewModel.PurchaseDialogParams> { bindCoupon(it) }

    private fun bindBlock(pair: Pair<List<Block>, BlockInfo?>) {
        // The BlockInfo half of the pair is ignored. For example, productId 2 with three blocks
        // shows the third, while a shorter list throws IndexOutOfBoundsException. A null block id
        // throws at the next line.
        val block = pair.first[productId]
        tvTitle.text = block.title
        blockIdClicks.accept(block.id!!)
        // The whole item list is replaced rather than merged, so every row is redrawn.
        adapter.entities.clear()
        adapter.entities.addAll(block.items)
        adapter.notifyDataSetChanged()
    }

    private fun bindBalance(balance: Balance) {
        tbBalanceView.bind(balance, balanceClicks)
    }

    private fun bindLoadState(state: BaseViewModel.LoadState?) {
        // Any other state, or null, leaves both views exactly as they were.
        when (state) {
            BaseViewModel.LoadState.LOADING -> {
                flLoading.visibility = View.VISIBLE
                rvBlocks.visibility = View.GONE
            }
            BaseViewModel.LoadState.SUCCESS -> {
                flLoading.visibility = View.GONE
                rvBlocks.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun bindCoupon(params: MainViewModel.PurchaseDialogParams) {
        // Destructuring takes the first three components of the params.
        val (coupon, email, phone) = params
        val variants = coupon.rules
        // Every request creates a new sheet and overwrites the reference. The price becomes a
        // Double, and a null productName becomes an empty string.
        purchaseSheet = PurchaseBottomSheet.create(
            couponId = coupon.id,
            couponDescription = coupon.name,
            couponPrice = coupon.price.toDouble(),
            customerEmail = email,
            customerPhone = phone,
            productId = coupon.productId,
            productName = coupon.productName.orEmpty(),
            widgetId = widgetId.id,
            rules = variants
        )
        purchaseSheet?.run {
            submitObservable.bindEvent(this@CompilationsFragment.viewModel.placeOrderTrigger.consumer)
            prefillObservable.bindEvent(this@CompilationsFragment.viewModel.placeOrderRequests.consumer)
            onRulesClick = { couponClicks.accept(it) }
            onTermsClick = { dialogSheetClicks.accept(Unit) }
            // The sheet is shown only when a fragment manager is available.
            this@CompilationsFragment.fragmentManager?.let { show(it, "purchase_bottom_sheet") }
        }
    }

    override fun onShow(vm: MainViewModel) {
        super.onShow(vm)
        // Passes the widget id to the view model each time the screen is shown.
        vm.setWidgetId(widgetId)
    }

    override fun onAttach(vm: MainViewModel) {
        vm.blocksState.getData().observable.bindTarget(blocksObserver)
        vm.blocksState.state.observable.bindTarget(loadStateObserver)
        // Block loading errors are only reported to errorManager, not shown on screen.
        vm.blocksState.error.observable.subscribeSource {
            errorManager.sendError(MetricaErrorSignature.compilationsFragmentStateConsumer, it)
        }
        toolbar.navigationClicks().bindEvent(vm.refreshTrigger.consumer)
        balanceClicks.bindEvent(vm.sectionHomeClicks.consumer)
        adapter.observeProducts().bindEvent(vm.productSelected.consumer)
        adapter.observeCouponClicks().bindEvent(vm.productCoupon.consumer)
        adapter.observeTexts().bindEvent(vm.couponRequest.consumer)
        // While a sheet is visible, the error appears inside it with processing stopped.
        // Otherwise, including when there is no sheet, errorConsumer handles it.
        vm.invoicesState.error.observable.subscribeSource {
            purchaseSheet?.takeIf { it.isVisible }?.apply {
                hideProcessing()
                showError(it.message)
            } ?: errorConsumer().accept(it)
        }
        vm.balanceState.getData().observable.bindTarget(balanceObserver)
        vm.purchaseDialogRequests.observable.bindSource(couponObserver)
        vm.purchaseCompleted.observable.subscribeSource {
            // The sheet reference is kept after dismissal and replaced by the next request.
            purchaseSheet?.apply {
                resetFormMode()
                dismiss()
            }
        }

        vm.refreshEvents.observable.bindSource(refreshListener)
        couponClicks.bindEvent(vm.couponSelected.consumer)
        dialogSheetClicks.bindEvent(vm.personalDataClicks.consumer)

        blockIdClicks.bindEvent(vm.couponRecommendation.consumer)
    }

    /**
     * This Context overload applies the theme passed to newInstance to the context's theme,
     * separate from onAttach(vm).
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            context.theme.applyStyle(this.getInt(ARG_THEME), true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_WIDGET = "ARG_WIDGET"
        private const val ARG_THEME = "ARG_THEME"
        private const val ARG_PRODUCTS = "ARG_PRODUCTS"

        /**
         * Shared by all instances through the companion. newMainInstance and newSalesInstance each
         * overwrite it before building.
         */
        private var selectedWidgetId = WidgetId.MAIN

        /**
         * The widget is stored as its ordinal, which the widgetId property turns back into an enum
         * value.
         */
        fun newInstance(widgetId: WidgetId, theme: Int, productId: Int) =
            CompilationsFragment().apply {
                arguments = bundleOf(
                    ARG_WIDGET to widgetId.ordinal,
                    ARG_THEME to theme,
                    ARG_PRODUCTS to productId
                )
            }.toFeatureScreen()

        /**
         * Pairs WidgetId.MAIN with the Shamrock coupon theme, while newSalesInstance pairs SALES
         * with the Pumpkin one.
         */
        fun newMainInstance(productId: Int) =
            selectedWidgetId.let {
                selectedWidgetId = WidgetId.MAIN
                newInstance(selectedWidgetId, R.style.AppTheme_Shamrock_Coupon, productId)
            }

        fun newSalesInstance(productId: Int) =
            selectedWidgetId.let {
                selectedWidgetId = WidgetId.SALES
                newInstance(selectedWidgetId, R.style.AppTheme_Pumpkin_Coupon, productId)
            }
    }
}
