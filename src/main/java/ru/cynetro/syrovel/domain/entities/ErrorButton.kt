/*
 * Serializable holder of an error button's nullable title, links and color.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class ErrorButton(
    val title: String?,
    val url: String?,
    val canonicalUrl: String?,
    val color: String?
) : Serializable
