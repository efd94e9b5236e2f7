/*
 * Button title, color and links, all nullable and compared by value.
 */
package ru.cynetro.syrovel.domain.entities

data class IndicationButton(
        val canonicalUrl: String?,
        val color: String?,
        val title: String?,
        val url: String?
)
