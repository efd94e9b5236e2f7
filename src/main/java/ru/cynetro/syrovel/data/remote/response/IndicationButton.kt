/*
 * Plain holder for a button's title, color and two URL strings, all nullable.
 */
package ru.cynetro.syrovel.data.remote.response

data class IndicationButton(
    val canonicalUrl: String?,
    val color: String?,
    val title: String?,
    val url: String?
)
