/*
 * Serializable record for one charity fund with its texts, image reference and converters; every
 * field is nullable, so readers must handle absence.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class CharityFund(
        val converters: List<Converter>?,
        val detailedDescription: String?,
        val id: String?,
        val image: String?,
        val title: String?,
        val name: String?,
        val shortDescription: String?,
        val headline: String?,
) : Serializable
