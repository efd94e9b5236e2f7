/*
 * Maps JSON weight unit strings onto kilogram and pound constants for Gson.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

enum class WeightUnitTypeDto {
    @SerializedName("Kg")
    KG,

    @SerializedName("Lb")
    LB
}
