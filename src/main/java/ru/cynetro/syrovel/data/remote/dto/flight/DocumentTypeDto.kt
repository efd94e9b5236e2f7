/*
 * Maps the server's identity-document names to enum constants through Gson's SerializedName. A
 * string that matches none of the names deserializes to null rather than failing.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

enum class DocumentTypeDto {
    @SerializedName("RussianFederationPassport")
    RUSSIAN_FEDERATION_PASSPORT,
    @SerializedName("InternationalPassport")
    INTERNATIONAL_PASSPORT,
    @SerializedName("ForeignPassport")
    FOREIGN_PASSPORT,
    @SerializedName("SeamanPassport")
    SEAMAN_PASSPORT,
    @SerializedName("MilitaryCard")
    MILITARY_CARD,
    @SerializedName("ResidencePermit")
    RESIDENCE_PERMIT,
    @SerializedName("BirthCertificate")
    BIRTH_CERTIFICATE
}
