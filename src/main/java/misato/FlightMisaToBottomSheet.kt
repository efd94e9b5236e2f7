/*
 * Shows a bottom sheet that explains a bonus or miles benefit. It is built through newInstance,
 * which stores the mode and amount as fragment arguments. The delegates read those arguments back
 * each time they are used. The mode picks both the title and the text template, and the amount
 * fills the template. The OK button clears the whole travel stack.
 */
package misato

import android.view.View
import androidx.fragment.app.Fragment
import ui.binding.BenefitButtonBinding
import contexts.ArgumentDelegate
import contexts.withArgs
import app.ui.helpers.setThrottleClickListener
import kotlin.reflect.KProperty
import ru.melrano.syrovel.R
import app.di.screens.BaseBottomSheetFragment
import app.di.screens.TravelCloseViewModel

class FlightMisaToBottomSheet : BaseBottomSheetFragment<TravelCloseViewModel>() {
    // Fragment arguments are read on access and must have the expected type
    private val mode by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val argument = thisRef.arguments?.get(MODE_KEY)
        // A null argument gets past this check but still fails at the non-null cast below, so a
        // sheet built without newInstance fails on its first read of mode.
        if (argument != null && argument !is BenefitMode) {
            throw ClassCastException("Property for $MODE_KEY has different class type")
        }
        argument as BenefitMode
    }
    private val value by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val argument = thisRef.arguments?.get(VALUE_KEY)
        // The same rule holds for the amount: a missing key gets past this check and then fails at
        // the Int cast.
        if (argument != null && argument !is Int) {
            throw ClassCastException("Property for $VALUE_KEY has different class type")
        }
        argument as Int
    }

    override fun getContentLayoutRes(): Int = R.layout.bottom_sheet_benefit_info
    /**
     * The when has no else branch, so adding a BenefitMode value forces a new title here and in
     * initViews.
     */
    override fun getTitleRes(): Int = when(mode) {
        BenefitMode.BONUSES -> R.string.bottom_sheet_benefits_bonuses_info_title
        BenefitMode.MILES -> R.string.bottom_sheet_benefits_miles_info_title
    }
    override fun getTrackingName() = TAG

    fun isSkipCollapsed() = false
    override fun isSheetCancelableOnTouchOutside() = false

    override fun initViews(rootView: View) {
        super.initViews(rootView)

        // The binding wraps the inner container that the base class inflates from
        // getContentLayoutRes; a null container throws an IllegalStateException here.
        val binding = BenefitButtonBinding.bind(requireNotNull(getInnerContainer()))
        binding.benefitTextView.text = when(mode) {
            // The amount is a format argument, so a value of 500 puts 500 into the bonuses
            // placeholder string.
            BenefitMode.BONUSES -> getString(R.string.bottom_sheet_benefits_bonuses_info_placeholder, value)
            BenefitMode.MILES -> getString(R.string.bottom_sheet_benefits_miles_info_placeholder, value)
        }
        // Clears the router's whole stack, so it closes more than just this sheet; the throttle
        // stops repeated taps from firing twice in a row.
        binding.buttonOk.setThrottleClickListener { travelRouter.clearStack() }
    }

    override val viewModel: TravelCloseViewModel by lazy { createViewModel(TravelCloseViewModel::class.java) }

    companion object {
        /**
         * This is the only place both arguments are set; mode is stored as Serializable and value
         * as an Int, which are the types the delegates check for.
         */
        fun newInstance(mode: BenefitMode, value: Int) =
            FlightMisaToBottomSheet().withArgs {
                putSerializable(MODE_KEY, mode)
                putInt(VALUE_KEY, value)
            }
        private const val MODE_KEY = "MODE_KEY"
        private const val VALUE_KEY = "VALUE_KEY"
        private const val TAG = "FlightMisaToBottomSheetFragment"
    }
}
