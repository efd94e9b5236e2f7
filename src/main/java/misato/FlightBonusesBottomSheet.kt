/*
 * Shows a fixed flight-bonuses info bottom sheet. The base fragment reads its layout, title and
 * tracking name from these overrides, and the sheet is not dismissed by a tap outside it.
 */
package misato

import ru.melrano.syrovel.R
import app.di.screens.BaseBottomSheetFragment
import app.di.screens.TravelCloseViewModel

class FlightBonusesBottomSheet : BaseBottomSheetFragment<TravelCloseViewModel>() {

    override fun getContentLayoutRes(): Int = R.layout.bottom_sheet_bonuses_or_miles_info
    override fun getTitleRes(): Int = R.string.flight_bonuses_title
    override fun getTrackingName(): String = TAG

    /**
     * Built on first read, so createViewModel runs only when viewModel is first used.
     */
    override val viewModel: TravelCloseViewModel by lazy { createViewModel(TravelCloseViewModel::class.java) }

    fun isSkipCollapsed() = false
    override fun isSheetCancelableOnTouchOutside() = false

    companion object {
        fun newInstance() =
            FlightBonusesBottomSheet()

        private const val TAG = "FlightBonusesBottomSheetFragment"
    }
}
