@file:JvmName("GetBalanceESResponseKt")

package ru.cynetro.syrovel.data.remote.response.ecoSystem

import java.math.BigDecimal

import ru.cynetro.syrovel.domain.entities.ecoSystem.Balance

// miles may come as a number or as a numeric string
fun GetBalanceESResponse.toDomain(): Balance = Balance(
    balance,
    when (miles) {
        is Number -> miles
        is String -> try {
            // For example, "12.5" becomes BigDecimal 12.5, parsed exactly.
            BigDecimal(miles)
        } catch (e: NumberFormatException) {
            // Non-numeric text gives null miles instead of throwing.
            null
        }
        else -> null
    }
)
