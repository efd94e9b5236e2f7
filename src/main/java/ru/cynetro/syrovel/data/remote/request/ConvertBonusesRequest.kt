package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * sumToConvert takes any Number type; cardId, phone, number and birthDate may all be null.
 */
data class ConvertBonusesRequest(
        val converterId: String,
        val sumToConvert: Number,
        val cardId: String?,
        val phone: String?,
        val number: String?,
        @c_2("birth_date")
        val birthDate: String?
)
