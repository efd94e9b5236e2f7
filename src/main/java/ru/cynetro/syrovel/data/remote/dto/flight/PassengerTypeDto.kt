/*
 * Binds the passenger category from Adult, Child or Infant; any other string deserializes to null.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

enum class PassengerTypeDto {
    @SerializedName("Adult")
    ADULT,
    @SerializedName("Child")
    CHILD,
    @SerializedName("Infant")
    INFANT
}
