/*
 * Serializable converter settings whose nullable fields get non-null accessors, where a missing
 * limit or multiplier reads as zero.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class Converter(
    val code: String?,
    val id: String?,
    val maximum: Float?,
    val multiplicator: Float?,
    val sort: Int?,
    val texts: Texts?,
    val title: String?,
    val minimum: Float?,
) : Serializable {

    val isMileConverter: Boolean
        get() {
            return this.code == "mile"
        }

    /**
     * Float-to-Int conversion truncates toward zero, so a maximum of 9.9 gives 9.
     */
    val maximumAsInt: Int
        get() {
            return this.maximum?.toInt() ?: 0
        }

    val minimumAsInt: Int
        get() {
            return this.minimum?.toInt() ?: 0
        }

    val multiplicatorOrZero: Float
        get() = this.multiplicator ?: 0f
}
