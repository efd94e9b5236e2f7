/*
 * Bottom sheet that lets the user pick how partners are sorted, using a radio group. The starting
 * sort is read from the arguments in onCreate, defaulting to START_SALE. It is shown in the radio
 * group once the view exists, and each later change is stored and passed to onSortSelected. A
 * layout listener waits until the content is measured, then sizes the sheet and its peek height to
 * the content and expands it. After a pause, the next resume repeats that sizing through
 * setupSheetBehavior, using behaviorOf and getSheetContainer.
 */
package lanbeza.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics4.Analytics
import ru.melrano.syrovel.R.id as ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import javax.inject.Inject
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersSort
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersSort.FieldsSort
import ru.melrano.syrovel.R
import dagger.android.support.AndroidSupportInjection

class LanbeZaSortSheet : SuperBottomSheetFragment() {

    /** Параметры */
    private lateinit var sortType: LanbeZaPartnersSort.FieldsSort

    /** Зависимости */
    @Inject
    lateinit var viewModelFactory: Analytics

    /**
     * The default does nothing, so with no listener set a selection only updates sortType.
     */
    var onSortSelected: (FieldsSort) -> Unit = {}

    private var sheetHeight = 0
    private var needsSetup = false

    private val sortConsumer = Consumer<FieldsSort> { sort ->
        when (sort) {
            // Every value not matched above falls back to the start-sale button, the same default
            // that sortFromRadioId uses.
            FieldsSort.POPULAR   -> requireView().findViewById<RadioGroup>(ViewIds.sortRadioGroup).check(R.id.by_popular_radio_button)
            FieldsSort.AMOUNT_DISCOUNT_MAX -> requireView().findViewById<RadioGroup>(ViewIds.sortRadioGroup).check(R.id.by_admax_radio_button)
            FieldsSort.START_SALE -> requireView().findViewById<RadioGroup>(ViewIds.sortRadioGroup).check(R.id.by_start_sale_radio_button)
            else                 -> requireView().findViewById<RadioGroup>(ViewIds.sortRadioGroup).check(R.id.by_start_sale_radio_button)
        }
    }

    /** Чисто: радио id → тип сортировки */
    private fun sortFromRadioId(@androidx.annotation.IdRes id: Int): FieldsSort = when (id) {
        // This is the inverse of sortConsumer. An unmatched id, such as the -1 a RadioGroup
        // reports when its check is cleared, becomes START_SALE.
        R.id.by_popular_radio_button -> FieldsSort.POPULAR
        R.id.by_admax_radio_button   -> FieldsSort.AMOUNT_DISCOUNT_MAX
        R.id.by_start_sale_radio_button -> FieldsSort.START_SALE
        else                         -> FieldsSort.START_SALE
    }

    // region --- Жизненный цикл ---

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AndroidSupportInjection.inject(this)
        // START_SALE is used when there are no arguments, and when newInstance was given null.
        sortType = (arguments?.getSerializable(ARGUMENT_SORT_TYPE) as? FieldsSort) ?: FieldsSort.START_SALE
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        super.onCreateView(inflater, group, bundle)
        return inflater.inflate(R.layout.bottom_sheet_lanbeza_sort, group, false)
    }

    override fun onPause() {
        super.onPause()
        // This flag is consumed once in onResume, so the behavior setup runs once per onPause
        // call, not on every onResume.
        needsSetup = true // при следующем onResume лист настраивается заново
    }

    /**
     * needsSetup starts false, so the first resume after creation skips this step; the first
     * sizing comes from addLayoutListener.
     */
    override fun onResume() {
        super.onResume()
        if (needsSetup) {
            setupSheetBehavior()
            needsSetup = false
        }
    }

    /**
     * Both steps read views through requireView(), so they must run after the view exists.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        addLayoutListener()
        bindListeners()
    }

    // endregion

    // region --- Настройка UI ---

    private fun bindListeners() = with(requireView()) {
        // The radio group is set from sortType before its change listener is attached, so this
        // initial check does not call onSortSelected.
        findViewById<MaterialButton>(ViewIds.closeButton).setOnClickListener {
            dismiss() // закрыть лист
        }

        // Применить текущий тип к радио
        sortConsumer.accept(sortType)

        // Слушатель выбора
        findViewById<RadioGroup>(ViewIds.sortRadioGroup).setOnCheckedChangeListener { _, id ->
            val chosen = sortFromRadioId(id)
            // sortType keeps the latest choice, so a later bindListeners call on a new view shows
            // it again.
            sortType = chosen
            onSortSelected.invoke(chosen)
        }
    }

    /**
     * The listener stays attached until a layout pass gives the content a non-zero size, then
     * removes itself so it runs only once. With content 600px tall, the container's minimum height
     * and the peek height both become 600, so even the collapsed state shows all of the content.
     */
    private fun addLayoutListener() = with(requireView().findViewById<LinearLayoutCompat>(
        ViewIds.sortContentLayout)) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // this@with is the LinearLayoutCompat; a plain this here would be the listener
                    // object.
                    getSheetContainer().minimumHeight = this@with.height
                    behaviorOf().setPeekHeight(this@with.height)
                    sheetHeight = this@with.height
                    behaviorOf().state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
    }

    private fun setupSheetBehavior() {
        // skipCollapsed makes a downward drag hide the sheet instead of stopping at the peek
        // height.
        behaviorOf().skipCollapsed = true
        behaviorOf().state = BottomSheetBehavior.STATE_EXPANDED

        val container = requireView().findViewById<LinearLayoutCompat>(
            ViewIds.sortContentLayout)

        // The view already exists at resume, so this listener runs on the next layout pass that
        // has a measured size.
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (container.measuredWidth > 0 && container.measuredHeight > 0) {
                    container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    getSheetContainer().minimumHeight = container.height
                    behaviorOf().setPeekHeight(container.height)
                    sheetHeight = container.height
                    behaviorOf().state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
    }

    // endregion

    // region --- API нижнего листа (цвет фона, скругления и т.п.) ---

    override fun getBackgroundColor(): Int = ContextCompat.getColor(requireContext(), android.R.color.transparent)
    /**
     * A transparent background with a fixed corner radius, and neither the status bar nor the
     * corners animate.
     */
    override fun getCornerRadius(): Float = resources.getDimension(R.dimen.bottom_sheet_corner_radius)
    override fun isSheetAlwaysExpanded(): Boolean = false
    override fun animateStatusBar(): Boolean = false
    override fun animateCornerRadius(): Boolean = false

    // endregion

    companion object {

        private const val ARGUMENT_SORT_TYPE = "ARGUMENT_SORT_TYPE"

        /**
         * A null sortType is stored as null and turned into START_SALE by onCreate.
         */
        fun newInstance(sortType: FieldsSort?) = LanbeZaSortSheet().apply {
            setArguments(bundleOf(
                ARGUMENT_SORT_TYPE to sortType,
            ))
        }
    }
}
