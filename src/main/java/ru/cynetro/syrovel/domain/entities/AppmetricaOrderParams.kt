package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

/**
 * Both partner identifiers are required, non-null strings.
 */
data class AppmetricaOrderParams(
    val partnerId: String, //	Идентификатор партнера
    val partnerOfferId: String, //	Идентификатор предложения партнера на который сделан заказ
) : Serializable
