/*
 * Maps change-policy strings to constants, with NO_CHANGEABLE bound to "NonChangeable". Renaming a
 * constant keeps the wire form while its annotation stays.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

enum class ExchangeTypeDto {
    @SerializedName("NonChangeable")
    NO_CHANGEABLE,
    @SerializedName("Changeable")
    CHANGEABLE,
    @SerializedName("ChangeableWithExtraPay")
    CHANGEABLE_WITH_EXTRA_PAY
}
