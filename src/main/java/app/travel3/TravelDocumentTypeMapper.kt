/*
 * Converts travel document types to and from their display labels. toStringRes returns the string
 * resource id for a type, and fromName reverses it by comparing a label with those same resources.
 * A label built from toStringRes and read through the same Resources maps back to its original
 * type.
 */
package app.travel3

import android.content.res.Resources
import ru.cynetro.syrovel.domain.entities.travel.flight.DocumentType
import ru.melrano.syrovel.R

object TravelDocumentTypeMapper {

    /**
     * The when has no else, so a new DocumentType value stops compilation until it gets a branch
     * here, and fromName needs a matching branch as well.
     */
    fun toStringRes(original: DocumentType): Int {
        return when (original) {
            DocumentType.RUSSIAN_FEDERATION_PASSPORT -> R.string.travel_document_type_russian_federation_passport
            DocumentType.INTERNATIONAL_PASSPORT -> R.string.travel_document_type_international_passport
            DocumentType.FOREIGN_PASSPORT -> R.string.travel_document_type_foreign_passport
            DocumentType.SEAMAN_PASSPORT -> R.string.travel_document_type_seaman_passport
            DocumentType.MILITARY_CARD -> R.string.travel_document_type_military_card
            DocumentType.RESIDENCE_PERMIT -> R.string.travel_document_type_residence_permit
            DocumentType.BIRTH_CERTIFICATE -> R.string.travel_document_type_birth_certificate
        }
    }

    /**
     * The match is exact and case-sensitive against labels in the current locale. Branches are
     * tried in order, each doing one getString lookup, and any other text, such as a label from a
     * different locale, throws IllegalArgumentException.
     */
    fun fromName(resources: Resources, name: String) =
        when {
            name == resources.getString(R.string.travel_document_type_russian_federation_passport) -> DocumentType.RUSSIAN_FEDERATION_PASSPORT
            name == resources.getString(R.string.travel_document_type_international_passport) -> DocumentType.INTERNATIONAL_PASSPORT
            name == resources.getString(R.string.travel_document_type_foreign_passport) -> DocumentType.FOREIGN_PASSPORT
            name == resources.getString(R.string.travel_document_type_seaman_passport) -> DocumentType.SEAMAN_PASSPORT
            name == resources.getString(R.string.travel_document_type_military_card) -> DocumentType.MILITARY_CARD
            name == resources.getString(R.string.travel_document_type_residence_permit) -> DocumentType.RESIDENCE_PERMIT
            name == resources.getString(R.string.travel_document_type_birth_certificate) -> DocumentType.BIRTH_CERTIFICATE
            else -> throw IllegalArgumentException("Неизвестный документ")
        }
}
