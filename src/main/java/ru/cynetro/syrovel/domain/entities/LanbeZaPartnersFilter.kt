package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

/**
 * A partner section the offer blocks can be filtered by; isSelected is the user's choice in the
 * filters screen, not part of the server answer.
 */
data class LanbeZaPartnersFilter(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false
) : Serializable
