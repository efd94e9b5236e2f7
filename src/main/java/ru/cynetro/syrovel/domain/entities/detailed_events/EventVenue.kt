/*
 * Serializable venue record; every field except id may be null.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

import java.io.Serializable

data class EventVenue(
    val id: String,
    val title: String?,
    val icon: String?,
    val address: Address?,
    val labels: List<String>?
) : Serializable
