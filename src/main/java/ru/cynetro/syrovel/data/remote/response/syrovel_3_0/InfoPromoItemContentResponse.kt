/*
 * Promo item content; type must be passed, possibly null, while the other fields default to null.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import java.io.Serializable

class InfoPromoItemContentResponse (
    val type: PromoBlockItemTypes?,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val link: String? = null
) : Serializable
