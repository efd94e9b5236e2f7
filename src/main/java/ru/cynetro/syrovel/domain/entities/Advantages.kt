/*
 * A titled list of advantage items, each with an optional icon and message.
 */
package ru.cynetro.syrovel.domain.entities

data class Advantages(
        val title: String?,
        val items: List<AdvantageItem>?) : Entity {

    data class AdvantageItem(
            val icon: String?,
            val message: String?)
}
