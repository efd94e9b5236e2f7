/*
 * Promo block with id, type and string sort; its content comes as a single item, a list, or
 * neither.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import java.io.Serializable

class InfoPromoItemResponse (
    val id: Long,
    val type: PromoBlockTypes,
    val sort: String,
    val title: String? = null,
    val description: String? = null,
    val contentItems: List<InfoPromoItemContentResponse>?,
    val content: InfoPromoItemContentResponse?
) : Serializable
