/*
 * Gender arrives as "1" for MALE and "0" for FEMALE; other values deserialize to null.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

enum class GenderDto {
    @SerializedName("1")
    MALE,
    @SerializedName("0")
    FEMALE
}
