/*
 * Carries an aircraft equipment code and its name; the JSON key internationalName binds to
 * nameInternational.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

data class EquipmentDto(
    @SerializedName("code")
    val code: String?,
    @SerializedName("internationalName")
    val nameInternational: String?
)
