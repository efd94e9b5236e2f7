/*
 * Maps the insurance origin strings to constants, and Gson parses any unrecognised value as null.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.insurance

import com.google.gson.annotations.SerializedName

enum class InsuranceSourceDto {
    @SerializedName("Avia")
    AVIA,

    @SerializedName("Railway")
    RAILWAY
}
