/*
 * Describes the covered risks of a travel insurance policy as a closed set of list items. Each
 * item pairs a fixed title and description string resource with a limit text supplied at
 * construction. The subclasses add no state or behaviour and differ only in the resource ids they
 * pass to the base constructor. Because the class is sealed, a when over these items can be
 * exhaustive without an else branch.
 */
package travel.insurance

import ru.melrano.syrovel.R

/**
 * All three fields are fixed at construction. The limit is stored exactly as given, so an empty
 * string or any unformatted text passes through unchanged.
 */
sealed class TravelInsuranceItem(
    val titleResId: Int,
    val limit: String,
    val descriptionResId: Int
) {
    /**
     * Each subclass takes only the limit and forwards it between its own title and description
     * ids.
     */
    class HealthCareItem(limit: String) : TravelInsuranceItem(
        R.string.travel_insurance_title_health_care,
        limit,
        R.string.travel_insurance_description_health_care
    )

    class MedicalTransportationItem(limit: String) : TravelInsuranceItem(
        R.string.travel_insurance_title_medical_transportation,
        limit,
        R.string.travel_insurance_description_medical_transportation
    )

    class RepatriationItem(limit: String) : TravelInsuranceItem(
        R.string.travel_insurance_title_repatriation,
        limit,
        R.string.travel_insurance_description_repatriation
    )

    class SunburnItem(limit: String) : TravelInsuranceItem(
        R.string.travel_insurance_title_sunburn,
        limit,
        R.string.travel_insurance_description_sunburn
    )

    class DentistryItem(limit: String) : TravelInsuranceItem(
        R.string.travel_insurance_title_dentistry,
        limit,
        R.string.travel_insurance_description_dentistry
    )

    class BabysittingItem(limit: String) : TravelInsuranceItem(
        R.string.travel_insurance_title_babysitting,
        limit,
        R.string.travel_insurance_description_babysitting
    )

    class RelativesVisitItem(limit: String) : TravelInsuranceItem(
        R.string.travel_insurance_title_relatives_visit,
        limit,
        R.string.travel_insurance_description_relatives_visit
    )

    class UrgentMessagesItem(limit: String) : TravelInsuranceItem(
        R.string.travel_insurance_title_urgent_messages,
        limit,
        R.string.travel_insurance_description_urgent_messages
    )

    class TransportationItem(limit: String) : TravelInsuranceItem(
        R.string.travel_insurance_title_transportation,
        limit,
        R.string.travel_insurance_title_transportation
    )

    class DocumentsLossItem(limit: String) : TravelInsuranceItem(
        R.string.travel_insurance_title_documents_loss,
        limit,
        R.string.travel_insurance_description_documents_loss
    )

    class SearchAndRescueItem(limit: String) : TravelInsuranceItem(
        R.string.travel_insurance_title_search_and_rescue,
        limit,
        R.string.travel_insurance_description_search_and_rescue
    )

    class HotelItem(limit: String) : TravelInsuranceItem(
        R.string.travel_insurance_title_hotel,
        limit,
        R.string.travel_insurance_description_hotel
    )

    /**
     * This is the last of thirteen item kinds. A new kind needs a subclass here, and every
     * exhaustive when over the type must handle it.
     */
    class TranslatorItem(limit: String) : TravelInsuranceItem(
        R.string.travel_insurance_title_translator,
        limit,
        R.string.travel_insurance_description_translator
    )
}
