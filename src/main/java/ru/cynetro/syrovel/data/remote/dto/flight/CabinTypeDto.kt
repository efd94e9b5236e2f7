/*
 * Maps the cabin strings Economy and Business; Gson turns any other string into null.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

enum class CabinTypeDto {
    @SerializedName("Economy")
    ECONOMY,

    @SerializedName("Business")
    BUSINESS,
}
