/*
 * Builds a fixed, ordered list of travel-insurance coverage rows and shows them in a RecyclerView,
 * each row pairing a description resource with a limit text. The constructor is private, so the
 * nested Factory is the only way in. It resolves the chosen Currency to its symbol, picks one
 * formatted limit string per coverage for the chosen InsuranceProgram, and hands the finished list
 * plus a click callback to the adapter. onCreateViewHolder inflates an InsuranceCoverHolderBinding
 * wrapped in ProgramViewHolder, and onBindViewHolder fills it from the list and routes taps back
 * to the callback. The list is built once and never changes, so a different program or currency
 * needs a new adapter.
 */
package travel.insurance

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.setThrottleClickListener
import ru.cynetro.syrovel.domain.entities.travel.insurance.InsuranceProgram
import ru.melrano.syrovel.R
import ui.binding.InsuranceCoverHolderBinding

/**
 * Suppresses the complexity and length warnings that the long create method below triggers; it has
 * no effect at runtime.
 */
@Suppress("ComplexMethod", "LongMethod")
/**
 * Адаптер списка возможностей и лимитов полиса в зависимости от программы страхования и валюты.
 */
class InsuranceProgramAdapter private constructor(
    private val items: List<TravelInsuranceItem>,
    private val onItemClick: (TravelInsuranceItem) -> Unit
) : RecyclerView.Adapter<ProgramViewHolder>() {

    /**
     * Holds the only entry point for building the adapter; being an object, it keeps no state
     * between calls.
     */
    object Factory {
        /**
         * Each entry calls Resources.getString with a program-specific resource id and the
         * currency symbol as its format argument, so the limit text is fully formatted here and
         * the adapter only displays it. Each when expression is used as a value and covers all
         * three InsuranceProgram constants, so adding a constant fails compilation until every
         * entry gets a resource. Entries appear in the list in the order written, which is also
         * their on-screen order.
         */
        fun create(
            resources: Resources,
            type: InsuranceProgram,
            currency: Currency,
            onClick: (TravelInsuranceItem) -> Unit
        ): InsuranceProgramAdapter {

            // Resolved once and reused for every entry. For example, Currency.EURO yields the text
            // of R.string.euro_sign, which is substituted into each placeholder resource. The
            // strings depend on the Resources passed in, so a locale change needs a fresh adapter.
            val currencySymbol = resources.getString(currency.symbolRes)

            return InsuranceProgramAdapter(
                items = listOf(
                    TravelInsuranceItem.HealthCareItem(resources.getString(
                        when (type) {
                            // SUFFICIENT maps to the resources named optimal, while MINIMAL and
                            // MAXIMAL map to the minimal and maximal ones. Every entry below
                            // follows the same pattern.
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_health_care_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_health_care_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_health_care_maximal_limit_placeholder
                        },
                        currencySymbol
                    )),

                    TravelInsuranceItem.MedicalTransportationItem(resources.getString(
                        when (type) {
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_medical_transportation_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_medical_transportation_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_medical_transportation_maximal_limit_placeholder
                        },
                        currencySymbol
                    )),

                    TravelInsuranceItem.RepatriationItem(resources.getString(
                        when (type) {
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_repatriation_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_repatriation_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_repatriation_maximal_limit_placeholder
                        },
                        currencySymbol
                    )),

                    TravelInsuranceItem.SunburnItem(resources.getString(
                        when (type) {
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_sunburn_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_sunburn_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_sunburn_maximal_limit_placeholder
                        },
                        currencySymbol
                    )),

                    TravelInsuranceItem.DentistryItem(resources.getString(
                        when (type) {
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_dentistry_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_dentistry_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_dentistry_maximal_limit_placeholder
                        },
                        currencySymbol
                    )),

                    TravelInsuranceItem.BabysittingItem(resources.getString(
                        when (type) {
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_babysitting_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_babysitting_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_babysitting_maximal_limit_placeholder
                        },
                        currencySymbol
                    )),

                    TravelInsuranceItem.DentistryItem(resources.getString(
                        when (type) {
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_dentistry_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_dentistry_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_dentistry_maximal_limit_placeholder
                        },
                        currencySymbol
                    )),

                    TravelInsuranceItem.RelativesVisitItem(resources.getString(
                        when (type) {
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_relatives_visit_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_relatives_visit_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_relatives_visit_maximal_limit_placeholder
                        },
                        currencySymbol
                    )),

                    TravelInsuranceItem.UrgentMessagesItem(resources.getString(
                        when (type) {
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_urgent_messages_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_urgent_messages_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_urgent_messages_maximal_limit_placeholder
                        },
                        currencySymbol
                    )),

                    TravelInsuranceItem.TransportationItem(resources.getString(
                        when (type) {
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_transportation_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_transportation_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_transportation_maximal_limit_placeholder
                        },
                        currencySymbol
                    )),

                    TravelInsuranceItem.DocumentsLossItem(resources.getString(
                        when (type) {
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_documents_loss_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_documents_loss_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_documents_loss_maximal_limit_placeholder
                        },
                        currencySymbol
                    )),

                    TravelInsuranceItem.SearchAndRescueItem(resources.getString(
                        when (type) {
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_search_and_rescue_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_search_and_rescue_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_search_and_rescue_maximal_limit_placeholder
                        },
                        currencySymbol
                    )),

                    TravelInsuranceItem.HotelItem(resources.getString(
                        when (type) {
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_hotel_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_hotel_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_hotel_maximal_limit_placeholder
                        },
                        currencySymbol
                    )),

                    TravelInsuranceItem.TranslatorItem(resources.getString(
                        when (type) {
                            InsuranceProgram.MINIMAL -> R.string.travel_insurance_translator_minimal_limit_placeholder
                            InsuranceProgram.SUFFICIENT -> R.string.travel_insurance_translator_optimal_limit_placeholder
                            InsuranceProgram.MAXIMAL -> R.string.travel_insurance_translator_maximal_limit_placeholder
                        },
                        currencySymbol
                    ))
                ),
                onItemClick = onClick
            )
        }
    }

    /**
     * Валюта лимита/покрытия (USD либо EURO).
     */
    enum class Currency(val symbolRes: Int) {
        /**
         * symbolRes is a string resource id, not the symbol itself; create resolves it through
         * Resources before formatting the limits.
         */
        DOLLAR(R.string.dollar_sign), EURO(R.string.euro_sign)
    }

    /**
     * There is only one row layout, so viewType is ignored and every row is a ProgramViewHolder
     * over InsuranceCoverHolderBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to parent itself; parent is
        // passed only so the layout params of the row's root are applied.
        return ProgramViewHolder(InsuranceCoverHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Fixed for the adapter's lifetime, since items is set once in the constructor and no method
     * changes it.
     */
    override fun getItemCount() = items.size

    /**
     * Runs for each position as rows appear or are recycled, so every field is set on every bind
     * and nothing carries over from the row's previous item.
     */
    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        with(holder.binding) {
            val item = items[position]
            // descriptionResId is a resource id, so the setText(Int) overload looks up the text;
            // limit is already formatted text from create.
            title.setText(item.descriptionResId)
            limitValue.text = item.limit
            // The listener is replaced on each bind and captures this item, so a recycled row
            // reports the item it now shows rather than the one it first displayed.
            root.setThrottleClickListener { onItemClick(item) }
        }
    }
}
