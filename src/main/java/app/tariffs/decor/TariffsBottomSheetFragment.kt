/*
 * Shows the flight tariff rules bottom sheet, listing the matrix tariffs passed in its arguments.
 * initViews binds a title and close icon, then hands the tariffs to the adapter inside the inner
 * container. onAttach wires the click loop: the adapter's tariffInfoClick feeds the view model's
 * subject, and the view model's relay calls back into onTariffInfoClick. That callback stores the
 * selected row in the adapter and redraws the list.
 */
package app.tariffs.decor

import android.view.View
import app.di.screens.BaseBottomSheetFragment
import contexts.argument
import contexts.withArgs
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.melrano.syrovel.R
import ui.binding.CloseTitleBinding
import ui.binding.TariffRulesBinding

class TariffsBottomSheetFragment : BaseBottomSheetFragment<TariffsBottomSheetViewModel>() {

    companion object Factory {
        /**
         * The list is copied into an ArrayList so it can be stored with putSerializable under
         * "MATRIX_TARIFFS", the key that matrixTariffs reads back.
         */
        fun newInstance(tariffs: List<AirPrice.MatrixTariff>): TariffsBottomSheetFragment {
            return TariffsBottomSheetFragment().withArgs {
                putSerializable("MATRIX_TARIFFS", ArrayList(tariffs))
            }
        }
    }

    override fun getContentLayoutRes(): Int = R.layout.bottom_sheet_tariffs
    override fun getTrackingName(): String = "TariffsBottomSheetFragment"
    val fullScreen: Boolean = true

    private val matrixTariffs: List<AirPrice.MatrixTariff>   by argument("MATRIX_TARIFFS")
    private var adapter = TariffsAdapter()
    /**
     * Receives (index, checked) pairs from the view model's relay and passes them to
     * onTariffInfoClick.
     */
    private val tariffInfoClickListener = Consumer<Pair<Int, Boolean>> { onTariffInfoClick(it) }
    lateinit var tariffInfoClick: Consumer<Pair<Int, Boolean>>
    override val viewModel by lazy { createViewModel(TariffsBottomSheetViewModel::class.java) }

    private fun onCloseClick(view: View) {
        provideViewModel().closeScreen()
    }

    override fun getTitleRes() = R.string.flight_tariffs_title
    fun provideViewModel(): TariffsBottomSheetViewModel = viewModel
    override fun onDestroyView() {
        adapter.clearDisposables()
        super.onDestroyView()
    }

    override fun onAttach(vm: TariffsBottomSheetViewModel) {
        // A click leaves the adapter through tariffInfoClick, goes into tariffInfoClickSubject, is
        // forwarded by the view model to tariffInfoClickRelay, and returns through
        // tariffInfoClickListener.
        tariffInfoClick = Consumer { vm.tariffInfoClickSubject.accept(it) }
        vm.tariffInfoClickRelay.bindObservable(tariffInfoClickListener)
        adapter.tariffInfoClick = tariffInfoClick
    }

    fun isDraggable() = false

    fun hasCloseButton() = false

    override fun initViews(view: View) {
        super.initViews(view)
        val binding = CloseTitleBinding.bind(view)
        binding.run {
            titleView.setText(getTitleRes())
            closeIcon.setOnClickListener { onCloseClick(it) }
        }
        // When there is no inner container, the list is never given an adapter, and the sheet
        // shows only its title row.
        val c = getInnerContainer()
        if (c != null) {
            val binding = TariffRulesBinding.bind(c)
            binding.run {
                adapter.tariffs = matrixTariffs
                binding.rulesRecyclerView.adapter = adapter
            }
        }
    }

    private fun onTariffInfoClick(pair: Pair<Int, Boolean>) {
        val index = pair.first
        val check: Boolean = pair.second

        // For example, (2, true) selects row 2, while (2, false) stores -1 so that no row is
        // selected. The whole list is then redrawn, because the previously selected row may also
        // change.
        if (check) {
            adapter.selectedIndex = index
        } else {
            adapter.selectedIndex = -1
        }
        adapter.notifyDataSetChanged()
    }
}
