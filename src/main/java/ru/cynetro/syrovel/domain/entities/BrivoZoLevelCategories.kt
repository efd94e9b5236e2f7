/*
 * Serializable data for a level-category screen: message texts and two category lists, base and
 * bonuses, whose entries carry title, image, percent, tooltip and cost.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class BrivoZoLevelCategories(
    val messages: BrivoZoLevelMessages,
    val base: List<BrivoZoLevelCategory>,
    val bonuses: List<BrivoZoLevelCategory>
) : Entity, Serializable {

    data class BrivoZoLevelMessages(
        val title: String,
        val text: String,
        val textCode: BrivoZoLevelTextCode
    ) : Serializable

    data class BrivoZoLevelTextCode(
        val toChoice: String,
        val forBonuses: String,
        val youBalance: String
    ) : Serializable

    data class BrivoZoLevelCategory(
        val title: String,
        val image: String,
        val percent: Int,
        val tooltip: String,
        val cost: Int
    ) : Serializable

    enum class Type {

        BASE,
        FOR_BONUSES;

        companion object {
            /**
             * Matches by ordinal: 0 gives BASE, 1 gives FOR_BONUSES, and any other id gives null;
             * reordering the constants changes this mapping.
             */
            fun fromInt(typeId: Int) = when (typeId) {
                BASE.ordinal -> BASE
                FOR_BONUSES.ordinal -> FOR_BONUSES
                else -> null
            }
        }
    }
}
