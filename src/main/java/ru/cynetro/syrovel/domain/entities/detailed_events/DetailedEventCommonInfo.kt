/*
 * Holds descriptive fields for an event as a Serializable data class; title, medias and
 * isGiftRelated are non-null, while every other field may be null.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Price

data class DetailedEventCommonInfo(
    val title: String,
    val medias: List<Media>,
    val subtitle: String?,
    val rateDescription: String?,
    val dateDescription: String?,
    val ageConstraint: String?,
    val labels: List<String>?,
    val isOnline: Boolean?,
    val price: Price?,
    val isGiftRelated: Boolean
): Serializable
