/*
 * Describes one tariff entry read from JSON by Gson; every field is nullable, so a missing key
 * stays null, and value arrives as a string rather than a number.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

data class TariffDto(
    @SerializedName("code") val code: String?,
    @SerializedName("group_name") val groupName: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("chargeable") val chargeable: ChargeableTypeDto?,
)
