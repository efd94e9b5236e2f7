/*
 * Serializable service entity: a title plus cards, each with partner parameters and a BRIVOZO or
 * UNKNOWN type.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class BrivoZoService(
    val title: String,
    val cards: List<Card>
) : Entity, Serializable {

    data class Card(
        val id: Long,
        val type: Type,
        val name: String,
        val image: String,
        var pkgForMobile: String,
        var iconForMobile: String,
        var nameForMobile: String,
        var subTitleForMobile: String,
        val additionalParams: AdditionalParams
    ) : Serializable {
        /**
         * Outside the constructor, so equals, hashCode and copy ignore it; starts false.
         */
        var isInstalled: Boolean = false
    }

    data class AdditionalParams(
        val partnerName: String,
        val logo: String,
        val content: String,
        val link: Any?
    ) : Serializable

    enum class Type {
        BRIVOZO,
        UNKNOWN,
    }
}
