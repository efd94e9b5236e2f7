/*
 * Serializable titled group of cards, where each card pairs fixed data with reassignable mobile
 * display fields and partner parameters.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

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
         * Declared in the body, so equals, hashCode, copy and toString ignore it, and every copy
         * starts as false.
         */
        var isInstalled = false
    }

    data class AdditionalParams(
        val partnerName: String,
        val logo: String,
        val content: String,
        val link: Any?
    ) : Serializable

    enum class Type {
        BRIVOZO,
        UNKNOWN
    }
}
