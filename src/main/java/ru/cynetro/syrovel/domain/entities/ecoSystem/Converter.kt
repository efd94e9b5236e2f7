/*
 * Serializable converter settings whose nullable numeric fields get null-safe accessors that fall
 * back to zero.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.io.Serializable

data class Converter(
    val code: String?,
    val id: String?,
    val maximum: Float?,
    val multiplicator: Float?,
    val sort: Int?,
    val texts: Texts?,
    val title: String?,
    val minimum: Float?
) : Serializable {

    /**
     * Truncates toward zero, so a maximum of 9.9f yields 9, and a null maximum yields 0.
     */
    val maximumAsInt: Int
        get() = maximum?.toInt() ?: 0

    val minimumAsInt: Int
        get() = minimum?.toInt() ?: 0

    val multiplicatorOrZero: Float
        get() = multiplicator ?: 0f

    val isMileConverter: Boolean
        get() = code == "mile"
}
