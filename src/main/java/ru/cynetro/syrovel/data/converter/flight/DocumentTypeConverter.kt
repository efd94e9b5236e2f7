/*
 * Converts the document type from its DTO form to the domain DocumentType, keeping each of the
 * seven constants under the same name.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.dto.flight.DocumentTypeDto
import ru.cynetro.syrovel.domain.entities.travel.flight.DocumentType

object DocumentTypeConverter : SimpleConverter<DocumentTypeDto, DocumentType>({
    /**
     * The when is exhaustive with no else branch, so adding a constant to DocumentTypeDto breaks
     * compilation here until it is mapped to a DocumentType.
     */
    when (it) {
        DocumentTypeDto.RUSSIAN_FEDERATION_PASSPORT -> DocumentType.RUSSIAN_FEDERATION_PASSPORT
        DocumentTypeDto.INTERNATIONAL_PASSPORT -> DocumentType.INTERNATIONAL_PASSPORT
        DocumentTypeDto.FOREIGN_PASSPORT -> DocumentType.FOREIGN_PASSPORT
        DocumentTypeDto.SEAMAN_PASSPORT -> DocumentType.SEAMAN_PASSPORT
        DocumentTypeDto.MILITARY_CARD -> DocumentType.MILITARY_CARD
        DocumentTypeDto.RESIDENCE_PERMIT -> DocumentType.RESIDENCE_PERMIT
        DocumentTypeDto.BIRTH_CERTIFICATE -> DocumentType.BIRTH_CERTIFICATE
    }
})
