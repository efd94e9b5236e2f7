/*
 * A selectable currency option identified by its id string.
 */
package ru.cynetro.syrovel.domain.entities.coupons

import java.io.Serializable
import ru.cynetro.syrovel.domain.entities.Entity

data class CurrencyToggle (
    val id: String,
    val title: String?,
    val checked: Boolean
): Entity, Serializable {
    enum class Type {
        BON,
        RUB
    }

    /**
     * valueOf throws IllegalArgumentException unless id is exactly "BON" or "RUB".
     */
    fun parseType(): Type {
        return Type.valueOf(id)
    }
}
