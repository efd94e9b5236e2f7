/*
 * Serializable gift partner; a plain class, so equals compares references.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

import java.io.Serializable

class GiftPartner(
    val image: String?,
    val title: String,
    val link: String?,
    val partnerId: String?
) : Serializable
