/*
 * Titled list of advantages, each an optional icon and message; everything is nullable.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

data class Advantages(
    val title: String?,
    val items: List<AdvantageItem>?
) : Entity {
    data class AdvantageItem(
        val icon: String?,
        val message: String?
    )
}
