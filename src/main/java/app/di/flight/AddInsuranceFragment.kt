/*
 * Shows an insurance offer for an order as a dialog and turns user input into changes on
 * InsuranceViewModel. initViews loads the Insurance passed in the arguments into the view model,
 * wires each view to a view model action, and then observes the view model's LiveData. Each
 * emission re-binds the passengers, dates, programs, options, price and button title. The view
 * binding is held in a field from initViews until onDestroyView. Listeners on the radio buttons
 * and check boxes ignore changes made by binding, so re-binding does not send the same values back
 * as edits.
 */
package app.di.flight

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import app.analytics3.CallbackObserver
import app.di.screens.BaseDialogFragment
import app.ui.helpers.InsuranceCountries
import app.ui.helpers.setThrottleClickListener
import contexts.withArgs
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance
import ru.cynetro.syrovel.domain.entities.travel.insurance.InsurancePassenger
import ru.cynetro.syrovel.domain.entities.travel.insurance.InsuranceProgram
import ru.melrano.syrovel.R
import syrovel.checkable.CheckableListAdapter
import travel.insurance.InsuranceProgramAdapter
import ui.binding.InsuranceDatesBinding
import ui.binding.InsuranceTypeBinding
import ui.binding.OrderInsuranceBinding
import ui.binding.ServiceOptionsBinding

// Экран добавления страховки к заказу
class AddInsuranceFragment : BaseDialogFragment<InsuranceViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_add_insurance

    override val viewModel by lazy { provideViewModel(InsuranceViewModel::class.java) }

    override fun getAnalyticsEventName(): String = "Add Insurance"

    /**
     * Holds view references only while the view exists; the helpers reach it through binding?.run,
     * so they do nothing after onDestroyView clears it.
     */
    private var binding: OrderInsuranceBinding? = null

    override fun initViews(view: View) {
        val binding = OrderInsuranceBinding.bind(view)
        this.binding = binding

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        // Runs before the observers are registered, so the view model already holds the argument's
        // insurance when observation starts.
        loadInsuranceArgument()

        binding.additionalDescriptionText.run {
            movementMethod = LinkMovementMethod.getInstance()
            val insuranceBook: Spannable = SpannableString(getString(R.string.travel_insurance_description_additional))
            // These are fixed character offsets into the string resource, so the text and the
            // range must change together. setSpan throws IndexOutOfBoundsException if the string
            // is shorter than the end offset.
            val insuranceBookRange = 221 until 229
            insuranceBook.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        viewModel.openInsuranceBooklet()
                    }
                },
                insuranceBookRange.first,
                insuranceBookRange.last,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text = insuranceBook
        }

        // setupPassengerList must run before observeViewModel, because bindInsurance casts the
        // recycler's adapter to CheckableListAdapter on every emission.
        setupDescriptionLinks()
        setupPassengerList()
        setupDatesLayout(binding.insuranceDates)
        setupInsuranceTypes()
        setupRecommendations(binding.insuranceRecommendations)

        binding.addToOrderButton.setThrottleClickListener { viewModel.onAddToOrderClick() }

        observeViewModel(viewModel)
    }

    /**
     * Returning true consumes the back press, so navigation is left to the view model's
     * onBackClick.
     */
    override fun handleBackPress(): Boolean {
        viewModel.onBackClick()
        return true
    }

    /**
     * Clears the binding before the base class tears down the view, so no stale views are kept
     * after it is destroyed.
     */
    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    private fun setupDescriptionLinks() {
        binding?.run {
            moreText.setThrottleClickListener { viewModel.toggleExpanded() }
            conditionsButton.setThrottleClickListener { viewModel.openInsuranceConditions() }
            rulesButton.setThrottleClickListener { viewModel.openInsuranceRules() }
        }
    }

    private fun setupPassengerList() {
        binding?.run {
            // The adapter passes each toggled row to togglePassenger, and bindInsurance fills its
            // items later.
            passengersRecyclerView.adapter = CheckableListAdapter(viewModel::togglePassenger)
        }
    }

    private fun setupDatesLayout(binding: InsuranceDatesBinding) {
        binding.run {
            insuranceDateEnd.setThrottleClickListener { viewModel.openDateCalendar() }
            insuranceDateVisa.setupQuestionView { }
        }
    }

    private fun setupInsuranceTypes() {

        // Tapping a program's header only checks its radio button; the radio listener set in
        // bindInsuranceProgram then records the choice.
        fun setupTypeClickListener(binding: InsuranceTypeBinding) {
            binding.headerLayout.setOnClickListener { onTypeLayoutClick(binding, it) }
        }

        binding?.insuranceTypes?.run {
            setupTypeClickListener(minimalInsuranceType)
            setupTypeClickListener(sufficientInsuranceType)
            setupTypeClickListener(maximalInsuranceType)
        }
    }


    private fun setupRecommendations(binding: ServiceOptionsBinding) {
        // All four listeners go through dispatchRecommendationChange, which ignores changes that
        // were not made by a press.
        binding.luggageCheckBox.setOnCheckedChangeListener(::onBaggageCheckChanged)
        binding.specialCaseCheckBox.setOnCheckedChangeListener(::onSpecialCaseCheckChanged)
        binding.sportCheckBox.setOnCheckedChangeListener(::onSportCheckChanged)
        binding.lawyerCheckBox.setOnCheckedChangeListener(::onLawyerCheckChanged)
    }

    private fun observeViewModel(viewModel: InsuranceViewModel) {

        binding?.run {
            // Observers use viewLifecycleOwner, so they stop when the view is destroyed, matching
            // the lifetime of the binding.
            viewModel.insuranceLiveData.observe(viewLifecycleOwner, CallbackObserver<Insurance> { insurance ->
                bindInsurance(insurance)
            })
            viewModel.priceStateLiveData.observe(viewLifecycleOwner, CallbackObserver<PriceState> { priceState ->
                bindPriceState(priceState)
            })
            viewModel.addToOrderTextLiveData.observe(viewLifecycleOwner, CallbackObserver<Int> { titleRes ->
                setTitleRes(titleRes)
            })
            // One flag drives both the label of the more/collapse link and whether the extra
            // description with the booklet link is shown.
            viewModel.expandedLiveData.observe(viewLifecycleOwner, CallbackObserver<Boolean> { expanded ->
                moreText.setText(if (expanded) R.string.collapse else R.string.travel_insurance_description_more)
                additionalDescriptionText.visibility = if (expanded) View.VISIBLE else View.GONE
            })
        }
    }

    private fun loadInsuranceArgument() {
        (arguments?.get(ARG_INSURANCE) as Insurance?)?.let { viewModel.updateInsurance(it) }
    }

    private fun OrderInsuranceBinding.setTitleRes(titleRes: Int) {
        addToOrderButton.setText(titleRes)
    }

    /**
     * Loading disables the add button and swaps the price text for a progress bar. Success
     * reverses this and formats value with the ruble price string.
     */
    private fun OrderInsuranceBinding.bindPriceState(priceState: PriceState) {
        when (priceState) {

            PriceState.Loading -> {
                addToOrderButton.isEnabled = false
                insurancePriceText.visibility = View.GONE
                priceProgress.visibility = View.VISIBLE
            }

            is PriceState.Success -> {
                addToOrderButton.isEnabled = true
                insurancePriceText.visibility = View.VISIBLE
                priceProgress.visibility = View.GONE
                insurancePriceText.text = getString(R.string.common_price_in_ruble, priceState.value.toString())
            }
        }
    }

    private fun OrderInsuranceBinding.bindInsurance(insurance: Insurance) {

        // Each member is a passenger paired with a checked flag, mapped to a formatted
        // surname-name-middlename label paired with the same flag.
        passengersRecyclerView.run {
            (adapter as CheckableListAdapter).run {
                setItems(insurance.members.map { item: Pair<InsurancePassenger, Boolean> ->

                    getString(
                        R.string.placeholder_surname_name_middlename,
                        item.first.lastName,
                        item.first.firstName,
                        item.first.middleName
                    ) to item.second

                })
            }


        }

        insuranceDates.run {
            insuranceDateStart.date = insurance.dateBeginTravel
            insuranceDateEnd.date = insurance.dateEndTravel
            insuranceDateVisa.date = insurance.dateRegistrationDocuments
            // The visa date row is shown only when dateRegistrationDocuments is non-null.
            insuranceDateVisa.visibility =
                if (insurance.dateRegistrationDocuments != null)
                    View.VISIBLE
                else
                    View.GONE
        }

        insuranceTypes.run {

            // Maps each program to its own included layout. Programs missing from insPrograms are
            // not touched here, so their layouts keep whatever visibility they already had.
            fun bindType(type: InsuranceProgram, isSelected: Boolean) {
                val typeBinding = when (type) {
                    InsuranceProgram.MINIMAL -> minimalInsuranceType
                    InsuranceProgram.SUFFICIENT -> sufficientInsuranceType
                    InsuranceProgram.MAXIMAL -> maximalInsuranceType
                }

                // Limits are shown in euros when the insurance's countryCode is in
                // InsuranceCountries.euroCountries, and in dollars otherwise.
                typeBinding.bindInsuranceProgram(
                    type,
                    if (InsuranceCountries.euroCountries.contains(insurance.countryCode))
                        InsuranceProgramAdapter.Currency.EURO
                    else
                        InsuranceProgramAdapter.Currency.DOLLAR,
                    isSelected
                )
            }

            insurance.insPrograms.forEach {
                bindType(it.first, it.second)
            }
        }

        insuranceRecommendations.run {
            sportCheckBox.isChecked = insurance.isOptionSport
            luggageCheckBox.isChecked = insurance.isOptionBaggage
            specialCaseCheckBox.isChecked = insurance.isOptionSpecialCase
            lawyerCheckBox.isChecked = insurance.isOptionLawyer
        }

    }

    private fun InsuranceTypeBinding.bindInsuranceProgram(
        type: InsuranceProgram,
        currency: InsuranceProgramAdapter.Currency,
        isSelected: Boolean
    ) {
        // Binding a program always makes its layout visible.
        root.visibility = View.VISIBLE
        titleTextView.setText(
            when (type) {
                InsuranceProgram.MINIMAL -> R.string.travel_insurance_minimal_title
                InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_sufficient_title
                InsuranceProgram.MAXIMAL -> R.string.travel_insurance_maximal_title
            }
        )
        priceTextView.text = getString(
            when (type) {
                InsuranceProgram.MINIMAL -> R.string.travel_insurance_minimal_limit_placeholder
                InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_sufficient_limit_placeholder
                InsuranceProgram.MAXIMAL -> R.string.travel_insurance_maximal_limit_placeholder
            }, getString(currency.symbolRes)
        )

        typeRadioButton.run {
            // Detaching the listener before setting isChecked stops re-binding from triggering
            // applyChange and so looping through the view model.
            setOnCheckedChangeListener(null)
            this.isChecked = isSelected
            setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    val selectedType = type
                    // Only a check, not an uncheck, changes state, and exactly the chosen program
                    // is marked selected. For example, [(MINIMAL, true), (SUFFICIENT, false)]
                    // becomes [(MINIMAL, false), (SUFFICIENT, true)] when SUFFICIENT is picked.
                    viewModel.applyChange {
                        it.insPrograms = it.insPrograms.map { insuranceProgram ->
                            insuranceProgram.first to (selectedType == insuranceProgram.first)
                        }
                    }
                }
            }
        }

        coverRecyclerView.run {
            if (adapter == null)
                // The adapter is created only on the first bind, so later binds reuse the type and
                // currency captured then. Tapping a cover item opens an info dialog with its title
                // and description.
                adapter = InsuranceProgramAdapter.Factory.create(resources, type, currency) {
                    val title = resources.getString(it.titleResId)
                    val description = resources.getString(it.descriptionResId)
                    viewModel.showInfoDialog(title, description)
                }

            // Cover details are shown only under the selected program.
            visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }

    private fun onNavigationClick(v: View) = viewModel.onBackClick()

    private fun onTypeLayoutClick(binding: InsuranceTypeBinding, v: View) {
        // If the button is already checked, no change event fires and the view model is not
        // called.
        binding.typeRadioButton.isChecked = true
    }

    /**
     * Each option handler sets one Insurance flag through the view model.
     */
    private fun onBaggageCheckChanged(button: CompoundButton, isChecked: Boolean) =
        button.dispatchRecommendationChange { isOptionBaggage = isChecked }

    private fun onSpecialCaseCheckChanged(button: CompoundButton, isChecked: Boolean) =
        button.dispatchRecommendationChange { isOptionSpecialCase = isChecked }

    private fun onLawyerCheckChanged(button: CompoundButton, isChecked: Boolean) =
        button.dispatchRecommendationChange { isOptionLawyer = isChecked }

    private fun onSportCheckChanged(button: CompoundButton, isChecked: Boolean) =
        button.dispatchRecommendationChange { isOptionSport = isChecked }

    // Реагируем только на нажатие пользователя, а не на программную установку флажка
    private fun CompoundButton.dispatchRecommendationChange(block: Insurance.() -> Unit) {
        // isPressed is true only during a touch, so values set by bindInsurance are not echoed
        // back as edits.
        if (isPressed)
            viewModel.applyChange(block)
    }

    companion object {
        private const val ARG_INSURANCE = "ARG_INSURANCE"

        /**
         * A null insurance is stored as a null argument, and loadInsuranceArgument then skips
         * updateInsurance.
         */
        fun newInstance(insurance: Insurance?) =
            AddInsuranceFragment().withArgs {
                putSerializable(ARG_INSURANCE, insurance)
            }
    }

}
