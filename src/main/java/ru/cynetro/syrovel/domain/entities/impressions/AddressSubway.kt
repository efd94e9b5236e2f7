/*
 * Serializable subway station name with its colors; empty has a blank name and no colors.
 */
package ru.cynetro.syrovel.domain.entities.impressions

import java.io.Serializable

class AddressSubway(
    val name: String,
    val colors: List<String>
): Serializable {
    companion object {
        val empty = AddressSubway("", emptyList())
    }
}
