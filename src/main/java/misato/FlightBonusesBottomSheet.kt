package misato

import ru.melrano.syrovel.R
import app.di.screens.BaseBottomSheetFragment
import app.di.screens.TravelCloseViewModel

/**
 * Static info sheet with no arguments; its content comes entirely from the layout and title
 * resources.
 */
class FlightBonusesBottomSheet : BaseBottomSheetFragment<TravelCloseViewModel>() {

    override val contentLayoutRes: Int = R.layout.bottom_sheet_bonuses_or_miles_info
    override val titleRes: Int get() = R.string.flight_bonuses_title
    override val trackingName: String = TAG

    override val viewModel: TravelCloseViewModel by lazy { provideViewModel(TravelCloseViewModel::class.java) }

    override fun isSkipCollapsed() = false
    /**
     * Touches outside do not dismiss this sheet.
     */
    override fun isCancellableOnTouchOutside() = false

    companion object {
        fun newInstance() =
            FlightBonusesBottomSheet()

        private const val TAG = "FlightBonusesBottomSheetFragment"
    }
}
