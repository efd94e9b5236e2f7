/*
 * Gson enum for insurance status. The SerializedName values bridge wire strings that differ from
 * the constant names, and unknown strings parse as null.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.insurance

import com.google.gson.annotations.SerializedName

enum class InsuranceStatusDto {
    @SerializedName("Paid")
    PAID,

    @SerializedName("Created")
    CREATED,

    @SerializedName("ErrorPayment")
    PAYMENT_ERROR,

    @SerializedName("ErrorDownload")
    DOWNLOAD_ERROR
}
