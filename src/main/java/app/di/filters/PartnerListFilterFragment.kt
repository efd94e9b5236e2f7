/*
 * Shows a partner filter panel inside a PartnersFiltersSheet parent: a list of sections, two bonus
 * checkboxes, a selected-items counter and cancel/apply buttons. newInstance packs the initial
 * state into the fragment arguments, and the InputArgument delegates read it back by the same
 * keys. User input goes to the view model through relays and triggers. The view model's outputs
 * are forwarded to methods on the parent sheet, so the parent must be a PartnersFiltersSheet or
 * the casts fail. onShow pushes the initial arguments into the view model once the views are
 * bound.
 */
package app.di.filters

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.BaseVmFragment
import contexts.ArgumentDelegate
import kotlin.reflect.KProperty
import kotlinx.android.synthetic.main.bottom_sheet_category_filter.*
import ru.cynetro.syrovel.domain.entities.partners.PartnersAndOfferSection
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks

class PartnerListFilterFragment : BaseVmFragment<PartnerFilterViewModel>() {

    override fun getAnalyticsEventName(): String = "PartnerListFilter"
    override fun getLayoutId(): Int = R.layout.bottom_sheet_category_filter
    override val viewModel by lazy { provideViewModel(PartnerFilterViewModel::class.java) }

    private val adapter = PartnerFilterAdapter()
    /**
     * Each key must match a key written in newInstance; a missing key makes the non-null delegate
     * fail on first read.
     */
    private val listFilter by InputArgument<List<PartnersAndOfferSection>>("filters")
    private val isItCategory by InputArgument<Boolean>("isCategory")
    private val isAccumulateSelected by InputArgument<Boolean>("isAccumulateSelected")
    private val isSoldSelected by InputArgument<Boolean>("isSoldSelected")
    /**
     * This relay and the next emit a filter code when the box is checked by touch and an empty
     * string otherwise.
     */
    private val onTitleChooseRequestRelay = createRelay<String>()
    private val onAccrualChooseRequestRelay = createRelay<String>()

    override fun initViews(view: View) {
        filterList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@PartnerListFilterFragment.adapter
        }
        adapter.setItems(listFilter)
        initFilters(isAccumulateSelected, isSoldSelected)
        if (isItCategory) {
            titleFilter.text = getString(R.string.main_coupon_filters_categories_title)
        } else {
            titleFilter.text = getString(R.string.main_coupon_filters_title)
            categoryViewLayout.visibility = View.VISIBLE
        }
        // Seeds the counter from the arguments; after that, selectedCount in onAttach keeps it
        // updated with the same show/hide rule.
        val selectedCount = listFilter.count { it.isSelected }
        if (selectedCount <= 0) {
            filterCounter.visibility = View.GONE
            buttonCancel.visibility = View.GONE
        } else {
            filterCounter.visibility = View.VISIBLE
            buttonCancel.visibility = View.VISIBLE
            filterCounter.text = selectedCount.toString()
        }
    }

    private fun initFilters(isAccumulateSelected: Boolean, isSoldSelected: Boolean) {
        accrualsFilter.run {
            findViewById<ImageView>(R.id.ivFilterIcon).setImageResource(R.drawable.ic_wallet_transparent)
            findViewById<TextView>(R.id.tvFilterTitle).text = getString(R.string.filter_bonuses_produce)
            findViewById<CheckBox>(R.id.cbFilterOn).isChecked = isAccumulateSelected
        }
        accrualLessonFilter.run {
            findViewById<ImageView>(R.id.ivFilterIcon).setImageResource(R.drawable.ic_cart_transparent)
            findViewById<TextView>(R.id.tvFilterTitle).text = getString(R.string.filter_bonuses_consume)
            findViewById<CheckBox>(R.id.cbFilterOn).isChecked = isSoldSelected
        }
        // The listeners are attached only after isChecked is set above, so the initial state emits
        // nothing. isPressed separates a touch from a programmatic change. A touch that checks the
        // box sends "percentAccrual", and any other change sends "".
        accrualsFilter.findViewById<CheckBox>(R.id.cbFilterOn).setOnCheckedChangeListener { cb, isChecked ->
            if (cb.isPressed && isChecked) {
                onAccrualChooseRequestRelay.accept("percentAccrual")
            } else {
                onAccrualChooseRequestRelay.accept("")
            }
        }
        // This box feeds onTitleChooseRequestRelay, which is bound to titleSelected, while the box
        // above feeds categorySelected.
        accrualLessonFilter.findViewById<CheckBox>(R.id.cbFilterOn).setOnCheckedChangeListener { cb, isChecked ->
            if (cb.isPressed && isChecked) {
                onTitleChooseRequestRelay.accept("percentPay")
            } else {
                onTitleChooseRequestRelay.accept("")
            }
        }
    }

    /**
     * Only closes the parent sheet; the filter values have already reached the parent through the
     * bindings in onAttach.
     */
    private fun onApply(v: View) {
        (parentFragment as PartnersFiltersSheet).dismiss()
    }

    override fun onAttach(vm: PartnerFilterViewModel) {
        vm.run {
            // Sends the adapter's current selection to the parent at the moment the view model
            // fires, not a value carried by the event.
            clearSelectionAction.bindObservableFn { (parentFragment as PartnersFiltersSheet).applyFilters(adapter.getSelectedCodes()) }
            summaryText.bindObservableFn { (parentFragment as PartnersFiltersSheet).applyFilterName(it) }
            categoryText.bindObservableFn { (parentFragment as PartnersFiltersSheet).applyAccumulate(it) }
            titleText.bindObservableFn { (parentFragment as PartnersFiltersSheet).applySoldFilter(it) }

            filterCountResult.getData().bindStateFn {
                // With a count of 3, this shows the plural string for 3 and enables apply; a count
                // of 0 or less shows the not-found text and disables apply.
                if (it.count > 0) {
                    partnersCount.text = resources.getQuantityString(R.plurals.partner_filter, it.count, it.count)
                    btnApply.isEnabled = true
                } else {
                    partnersCount.text = getString(R.string.partners_not_found)
                    btnApply.isEnabled = false
                }
            }
            // Each item click sends the selected sections to the view model. The subscription at
            // the end of this block sends the selected codes to codeSelections from the same
            // clicks.
            adapter.getItemClicks().subscribeTo {
                sections.consumer.accept(
                    adapter.getSelectedSections()
                )
            }
            onTitleChooseRequestRelay.bindTrigger(titleSelected)
            onAccrualChooseRequestRelay.bindTrigger(categorySelected)

            btnApply.setOnClickListener(::onApply)
            buttonCancel.clicks().bindTrigger(clearAllRequests)
            // Clears every filter on the parent to empty values before dismissing, so the parent
            // holds the reset state when the sheet closes.
            clearCompleted.bindObservableFn {
                filterCounter.visibility = View.GONE
                (parentFragment as PartnersFiltersSheet).apply {
                    applyFilters(emptyList())
                    applySoldFilter("")
                    applyAccumulate("")
                    applyFilterName("")
                    dismiss()
                }
            }
            selectedCount.bindObservableFn {
                if (it <= 0) {
                    filterCounter.visibility = View.GONE
                    buttonCancel.visibility = View.GONE
                } else {
                    filterCounter.visibility = View.VISIBLE
                    buttonCancel.visibility = View.VISIBLE
                    filterCounter.text = it.toString()
                }
            }
            adapter.getItemClicks().map { adapter.getSelectedCodes() }.bindTrigger(codeSelections)
        }
    }

    /**
     * Runs after super.onShow, so the initial list and the checkbox flags reach the view model
     * only after the bindings in onAttach exist.
     */
    override fun onShow(vm: PartnerFilterViewModel) {
        super.onShow(vm)
        vm.applyInitialFilters(listFilter, isAccumulateSelected, isSoldSelected)
    }

    companion object {

        /**
         * The keys here must match the keys in the InputArgument declarations.
         */
        fun newInstance(
            filters: List<PartnersAndOfferSection>,
            isCategory: Boolean,
            isAccumulateSelected: Boolean,
            isSoldSelected: Boolean
        ): PartnerListFilterFragment {

            val fragment = PartnerListFilterFragment()

            fragment.arguments = bundleOf(
                "filters" to filters,
                "isCategory" to isCategory,
                "isAccumulateSelected" to isAccumulateSelected,
                "isSoldSelected" to isSoldSelected
            )

            return fragment
        }
    }
}

// Reads a fragment argument by key (or the property name), failing when it is missing or of another type.
private inline fun <reified T> InputArgument(key: String? = null, defaultValue: T? = null) =
    ArgumentDelegate { thisRef: Fragment, property: KProperty<*> ->
        val argumentKey = key ?: property.name
        // Uses the explicit key or the property name, and falls back to defaultValue when the
        // arguments or the key are absent.
        val value = thisRef.arguments?.get(argumentKey) ?: defaultValue
        // For generic types such as List, only the raw class can be checked at runtime, so the
        // element type is not verified.
        if (value != null && value !is T) {
            throw ClassCastException("Property for $argumentKey has different class type")
        }
        // A null value cast to a non-null T, as with the Boolean arguments, fails here.
        value as T
    }
