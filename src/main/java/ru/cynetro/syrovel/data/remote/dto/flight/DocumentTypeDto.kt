package ru.cynetro.syrovel.data.remote.dto.flight

import sa.c_2

/**
 * Renaming a constant does not change the string on its annotation, so keep both in step.
 */
enum class DocumentTypeDto {
    @c_2("RussianFederationPassport")
    RUSSIAN_FEDERATION_PASSPORT,
    @c_2("InternationalPassport")
    INTERNATIONAL_PASSPORT,
    @c_2("ForeignPassport")
    FOREIGN_PASSPORT,
    @c_2("SeamanPassport")
    SEAMAN_PASSPORT,
    @c_2("MilitaryCard")
    MILITARY_CARD,
    @c_2("ResidencePermit")
    RESIDENCE_PERMIT,
    @c_2("BirthCertificate")
    BIRTH_CERTIFICATE
}
