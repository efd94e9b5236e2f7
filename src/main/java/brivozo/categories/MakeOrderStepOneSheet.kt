/*
 * Shows the first step of an order as a bottom sheet. newInstance packs a bonus balance, a coupon
 * price and a step-one content object into the arguments, onCreate reads them back, and
 * onViewCreated renders them. The user picks a base or bonus type with radio buttons, and the
 * bonus option is dimmed and made unclickable when the balance is below the price. Each action
 * button switches itself into a loading state and calls a host-set callback; the host must call
 * the matching toggle method to switch it back. Once the content is first measured, the sheet is
 * sized to it and expanded, and it is expanded again on every resume that follows a pause.
 */
package brivozo.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import bottomsheet.BaseBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelSubscriptionInfo
import ru.melrano.syrovel.R

class MakeOrderStepOneSheet : BaseBottomSheetFragment() {

    companion object {

        /**
         * Bundle keys shared by newInstance and onCreate; both sides must use the same constant,
         * or getDouble falls back to 0.0 for the missing key.
         */
        private const val ARGUMENT_PROMO_TOTAL_BONUSES_DATA = "ARGUMENT_PROMO_TOTAL_BONUSES_DATA"
        private const val ARGUMENT_PROMO_PRICE_COUPON_DATA = "ARGUMENT_PROMO_PRICE_COUPON_DATA"
        private const val ARGUMENT_PROMO_MAKE_ORDER_STEP_ONE_DATA = "ARGUMENT_PROMO_MAKE_ORDER_STEP_ONE_DATA"


        /**
         * This is the way to build the sheet, because onCreate expects all three arguments,
         * including the step-one object stored as a Serializable.
         */
        fun newInstance(
            totalBonuses: Double,
            priceCoupon: Double,
            brivoZoLevelStepOne: BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepOne,
        ) = MakeOrderStepOneSheet()
            .apply {
                arguments = bundleOf(
                    ARGUMENT_PROMO_TOTAL_BONUSES_DATA to totalBonuses,
                    ARGUMENT_PROMO_PRICE_COUPON_DATA to priceCoupon,
                    ARGUMENT_PROMO_MAKE_ORDER_STEP_ONE_DATA to brivoZoLevelStepOne,
                )
            }
    }


    /**
     * Content height recorded by the first global layout pass that has a non-zero size.
     */
    private var sheetHeight = 0
    /**
     * Set by onPause and cleared by onResume, so the sheet is re-expanded only on a resume that
     * follows a pause, not on the first resume.
     */
    private var pendingExpand = false

    override fun getCornerRadius(): Float = resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    fun shouldShowDragHandle(): Boolean = false

    /**
     * Filled from the arguments in onCreate before any view is bound; bindStepOne reads stepOne,
     * so onCreate must have run first.
     */
    private var totalBonuses = 0.0
    private var couponPrice = 0.0
    private lateinit var stepOne: BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepOne

    /**
     * Host callbacks. The categories callback defaults to a no-op and the type callback is
     * nullable, so a click before the host sets it only switches the loading state.
     */
    private var onCategoriesClick: () -> Unit = {}
    private var onTypeSelected: ((BrivoZoLevelCategories.Type) -> Unit)? = null
    /**
     * Starts as BASE and changes only through the radio group listener, so the promocode button
     * reports BASE if the user never picks another option.
     */
    private var selectedType: BrivoZoLevelCategories.Type = BrivoZoLevelCategories.Type.BASE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis covers a null arguments Bundle, and getDouble itself returns 0.0 for a missing
        // key.
        totalBonuses = arguments?.getDouble(ARGUMENT_PROMO_TOTAL_BONUSES_DATA) ?: 0.0
        couponPrice = arguments?.getDouble(ARGUMENT_PROMO_PRICE_COUPON_DATA) ?: 0.0
        stepOne = arguments?.getSerializable(ARGUMENT_PROMO_MAKE_ORDER_STEP_ONE_DATA) as BrivoZoLevelSubscriptionInfo.BrivoZoLevelStepOne
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(
            R.layout.bottom_sheet_brivozo_make_order_step_one, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindStepOne()
    }

    private fun setupViews() {
        requireView()
            .findViewById<CoordinatorLayout>(R.id.layoutContentPromo)
            .let {
                // Height is 0 before measuring, so the listener waits for a pass with a non-zero
                // size. It then removes itself so the sizing runs once, sets both the minimum
                // height and the peek height to the content height, and expands the sheet.
                it.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (it.measuredWidth > 0 && it.measuredHeight > 0) {
                            it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            getSheetContainer().minimumHeight = it.height
                            getBottomSheetBehavior().peekHeight = it.height
                            sheetHeight = it.height
                            getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                })
            }

        requireView().findViewById<AppCompatImageButton>(R.id.buttonClose).setOnClickListener {
            dismiss()
        }
    }

    private fun bindStepOne() {
        requireView().findViewById<CoordinatorLayout>(R.id.layoutContentPromo).isVisible = true

        requireView().findViewById<AppCompatTextView>(R.id.textTitle).text = stepOne.title

        val radioBase = requireView().findViewById<RadioButton>(R.id.radioBase)
        radioBase.text = stepOne.selectBaseTitle
        requireView().findViewById<TextView>(R.id.textBaseSubTitle).text =
            stepOne.selectBaseSubTitle

        val radioBonuses = requireView().findViewById<RadioButton>(R.id.radioBonuses)
        radioBonuses.text = stepOne.selectBonusesTitle
        val textSubtitleBonuses = requireView().findViewById<TextView>(R.id.textBonusesSubTitle).apply {
            text = stepOne.selectBonusesSubTitle
        }
        // Disables the bonus option when the balance is below the coupon price. Example: 150
        // bonuses against a price of 200 gives 150 >= 200 false, so the radio, its subtitle and
        // the price are dimmed to 0.6, and the message shows 150, the balance cut to a whole
        // number by toLong. Because the check is a negated >=, a NaN balance or price also
        // disables the option.
        if (!(totalBonuses >= couponPrice)) {
            radioBonuses.run {
                // Blocking clicks and focus stops the user from checking this option, so
                // selectedType does not become FOR_BONUSES through it.
                isClickable = false
                isFocusable = false
                this.alpha = 0.6f
            }
            textSubtitleBonuses.alpha = 0.6f
            requireView().findViewById<AppCompatTextView>(R.id.textPrice).alpha = 0.6f

            requireView().findViewById<TextView>(R.id.textNotEnoughBonuses).apply {
                alpha = 0.8f
                text = getString(
                    R.string.brivozo_dialog_coupon_choose_for_bonuses_not_enough_bonuses_subtitle_txt,
                    totalBonuses.toLong()
                )
            }
        }

        // Maps the checked radio id to the type that the promocode button later sends; any other
        // id leaves selectedType unchanged.
        requireView()
            .findViewById<RadioGroup>(R.id.radioGroupType)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    requireView().findViewById<RadioButton>(R.id.radioBase).id -> {
                        selectedType = BrivoZoLevelCategories.Type.BASE
                    }

                    requireView().findViewById<RadioButton>(R.id.radioBonuses)
                        .id -> {
                        selectedType = BrivoZoLevelCategories.Type.FOR_BONUSES
                    }

                    else -> null
                }
            }

        requireView().findViewById<AppCompatTextView>(R.id.textPrice).text = stepOne.price
        requireView().findViewById<TextView>(R.id.textDescription).text = stepOne.description

        // Disables the button and shows its spinner before calling the host; the host is expected
        // to call toggleCategoriesLoading to restore it.
        requireView().findViewById<MaterialButton>(R.id.buttonShowCategories).setOnClickListener {
            val button = requireView().findViewById<MaterialButton>(R.id.buttonShowCategories)
            val progressBar = requireView().findViewById<ProgressBar>(R.id.viewCategoriesProgressBar)
            toggleLoading(button, progressBar)
            onCategoriesClick.invoke()
        }

        // Switches to the loading state, then reports the current selectedType to the host
        // listener if one is set; togglePromocodeLoading undoes the loading state.
        requireView().findViewById<MaterialButton>(R.id.buttonGetPromocode).setOnClickListener {
            val button = requireView().findViewById<MaterialButton>(R.id.buttonGetPromocode)
            val progressBar = requireView().findViewById<ProgressBar>(R.id.viewGetPromocodeProgressBar)
            toggleLoading(button, progressBar)
            onTypeSelected?.invoke(selectedType)
        }
    }

    /**
     * Flips the state rather than setting it, so each call reverses the previous one. An enabled
     * button with a hidden spinner becomes disabled with a visible spinner, and a second call
     * restores it, so calls must come in pairs.
     */
    private fun toggleLoading(button: MaterialButton, progressBar: ProgressBar) {
        button.isEnabled = !button.isEnabled
        progressBar.isVisible = !progressBar.isVisible
    }

    /**
     * Lets the host switch the categories loading state from outside; it requires the view to
     * exist, because both lookups are forced non-null.
     */
    fun toggleCategoriesLoading() {
        val button = view?.findViewById<MaterialButton>(R.id.buttonShowCategories)
        val progressBar = view?.findViewById<ProgressBar>(R.id.viewCategoriesProgressBar)

        toggleLoading(button!!, progressBar!!)
    }

    /**
     * Same pairing rule as the categories toggle, applied to the promocode button and its spinner.
     */
    fun togglePromocodeLoading() {
        val button = view?.findViewById<MaterialButton>(R.id.buttonGetPromocode)
        val progressBar = view?.findViewById<ProgressBar>(R.id.viewGetPromocodeProgressBar)

        toggleLoading(button!!, progressBar!!)
    }

    fun setOnCategoriesClick(action: () -> Unit) {
        onCategoriesClick = action
    }

    fun setOnTypeSelected(listener: (BrivoZoLevelCategories.Type) -> Unit) {
        onTypeSelected = listener
    }

    override fun isFullScreen(): Boolean = false
    override fun isSkipCollapsed(): Boolean = false

    /**
     * Turns on fit-to-contents before expanding, so the expanded sheet takes the content's height
     * rather than the parent's.
     */
    private fun expandSheet() {
        getBottomSheetBehavior().isFitToContents = true
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onPause() {
        super.onPause()
        pendingExpand = true
    }

    // Re-expands the sheet when the screen comes back after a pause.
    override fun onResume() {
        super.onResume()
        if (pendingExpand) {
            expandSheet()
            pendingExpand = false
        }
    }

}
