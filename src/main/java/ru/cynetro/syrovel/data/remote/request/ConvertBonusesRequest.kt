/*
 * Conversion request where card, phone, number and birth date may be null, and birthDate is sent
 * under the key birth_date.
 */
package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

data class ConvertBonusesRequest(
        val converterId: String,
        val sumToConvert: Number,
        val cardId: String?,
        val phone: String?,
        val number: String?,
        @SerializedName("birth_date")
        val birthDate: String?
)
