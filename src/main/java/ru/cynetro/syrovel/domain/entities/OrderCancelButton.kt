/*
 * Serializable cancel-button data; hasAllUrls checks only url, and is true when url is non-null
 * and non-empty.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class OrderCancelButton(
    val title: String,
    val url: String?,
    val successUrl: String?,
    val failureUrl: String?
) : Serializable {

    val hasAllUrls: Boolean
        get() = url?.isNotEmpty() ?: false

}
