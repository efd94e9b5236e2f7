/*
 * Pairs a partner id with a partner offer id as one immutable value.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

data class AppmetricaData(val partnerId: String, val partnerOfferId: String)
