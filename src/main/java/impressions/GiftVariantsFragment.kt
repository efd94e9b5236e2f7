/*
 * Hosts the list of gift variants for one event and opens the checkout sheet for the chosen
 * variant. newInstance writes the arguments, and they are read back on each access. onShow and the
 * retry button load the variants, and onAttach wires the view model's data, load state and errors
 * to the adapter and to the loading, list and error views. Both adapter taps and the
 * single-variant shortcut end in onVariantSelected.
 */
package impressions

import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.melrano.syrovel.R.id as ViewIds
import app.injection.profile.ImpressionsBottomSheet
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import javax.inject.Inject
import kotlin.jvm.functions.Function1
import timber.log.Timber
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariant
import ru.melrano.syrovel.R

class GiftVariantsFragment : BaseVmFragment<GiftVariantsViewModel>() {

    companion object {
        const val KEY_EVENT_COMMON_INFO = "KEY_EVENT_COMMON_INFO"
        const val KEY_AMOUNT_SELECTED = "KEY_AMOUNT_SELECTED"

        /**
         * The amount is stored as an Int, and the getter below falls back to 1 only when the key
         * is absent.
         */
        fun newInstance(eventCommonInfo: EventCommonInfo, amountSelected: Int) = GiftVariantsFragment().also {
            it.setArguments(
                bundleOf(
                    KEY_EVENT_COMMON_INFO to eventCommonInfo,
                    KEY_AMOUNT_SELECTED to amountSelected
                )
            )
        }
    }

    @Inject
    lateinit var giftVariantsAdapter: GiftVariantsAdapter

    override fun getLayoutId(): Int = R.layout.fragment_gift_variants

    override fun getAnalyticsEventName(): String = "Gift Variants"

    private val giftVariantsViewModel: GiftVariantsViewModel by lazy { createViewModel(GiftVariantsViewModel::class.java) }

    /**
     * It is kept on the fragment instance, not in the view model or the view, so it resets only
     * when a new fragment is created.
     */
    private var variantsLoaded = false

    /**
     * The value is read from arguments on every access, and the non-null cast throws if the key is
     * missing or holds another type.
     */
    private val eventCommonInfo: EventCommonInfo
        get() = requireArguments().getSerializable(KEY_EVENT_COMMON_INFO) as EventCommonInfo
    private val amountSelected: Int
        get() = requireArguments().getInt(KEY_AMOUNT_SELECTED, 1)

    override val viewModel get() = giftVariantsViewModel

    override fun onAttach(vm: GiftVariantsViewModel) {
        super.onAttach(vm)

        giftVariantsAdapter.clickSubject.bindConsumer(onVariantClick)

        vm.variantsState.getData().bindStateFn {
            // Sections are flattened into their seances, which are GiftVariants, so two sections
            // with two seances each give a four-row list.
            val seances = it.flatMap { it.sections }.flatMap { it.seances }
            giftVariantsAdapter.items = seances
            // единственный вариант открывается сразу, но только один раз
            if (seances.size == 1 && !variantsLoaded) {
                // This reuses the tap path, so the variant opened automatically gets the same
                // checkout sheet as a tapped one.
                onVariantClick.accept(seances.first())
                variantsLoaded = true
            }
        }

        vm.variantsState.state.bindStateConsumer(onLoadState)

        vm.variantsState.error.bindObservableFn { ErrorLogger(it) }
    }

    override fun onShow(vm: GiftVariantsViewModel) {
        super.onShow(vm)
        // This runs on every onShow, so each return to the fragment requests the variants again
        // for the same event id.
        vm.loadVariants(eventCommonInfo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews(view: View) {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewGiftVariants).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewGiftVariants).adapter = giftVariantsAdapter

        val button = requireView().findViewById<MaterialButton>(ViewIds.buttonRetry)
        // Retry reloads with the same event from arguments, and its progress and failure show
        // through handleLoadState.
        button.clicks().subscribeTo { viewModel.loadVariants(eventCommonInfo) }
    }

    private val onLoadState = Consumer<BaseViewModel.LoadState> { handleLoadState(it) }
    /**
     * In each of the three known states exactly one of the loading, list and error views is
     * visible, and any other state leaves visibility as it was.
     */
    private fun handleLoadState(loadState: BaseViewModel.LoadState) = when {
        loadState.isLoading() -> {
            requireView().findViewById<FrameLayout>(ViewIds.viewLoading).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(ViewIds.recyclerViewGiftVariants).visibility = View.GONE
            requireView().findViewById<View>(ViewIds.viewError).visibility = View.GONE
        }
        loadState.isSuccess() -> {
            requireView().findViewById<FrameLayout>(ViewIds.viewLoading).visibility = View.GONE
            requireView().findViewById<RecyclerView>(ViewIds.recyclerViewGiftVariants).visibility = View.VISIBLE
            requireView().findViewById<View>(ViewIds.viewError).visibility = View.GONE
        }
        loadState.isFailure() -> {
            requireView().findViewById<FrameLayout>(ViewIds.viewLoading).visibility = View.GONE
            requireView().findViewById<RecyclerView>(ViewIds.recyclerViewGiftVariants).visibility = View.GONE
            requireView().findViewById<View>(ViewIds.viewError).visibility = View.VISIBLE
        }
        else -> Unit
    }

    private val onVariantClick = Consumer<GiftVariant> { seance ->
        onVariantSelected(seance)
    }

    private object ErrorLogger : Function1<ErrorMessage, Unit> {
        fun ErrorMessage.logError() {
            Timber.e("safasg")
        }

        override fun invoke(p1: ErrorMessage) = p1.logError()
    }


    /**
     * The sheet is shown through the child fragment manager under a fixed tag and gets the event,
     * the chosen seance and the amount unchanged.
     */
    private fun onVariantSelected(seance: GiftVariant) = ImpressionsBottomSheet.newInstance(eventCommonInfo, seance, amountSelected)
            .show(childFragmentManager, "Gift Order Checkout")


}
