/*
 * Targeting kinds, where Gson matches the JSON string "event" to EVENT.
 */
package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class TargetingType {
    @SerializedName("event")
    EVENT
}
