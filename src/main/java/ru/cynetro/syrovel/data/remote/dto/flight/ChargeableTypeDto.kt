/*
 * Maps four lowercase JSON strings to constants.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

enum class ChargeableTypeDto {
    @SerializedName("positive")
    POSITIVE,

    @SerializedName("negative")
    NEGATIVE,

    @SerializedName("paid")
    PAID,

    /**
     * Only the literal string unknown maps here; Gson gives null for unmatched strings.
     */
    @SerializedName("unknown")
    UNKNOWN,
}
