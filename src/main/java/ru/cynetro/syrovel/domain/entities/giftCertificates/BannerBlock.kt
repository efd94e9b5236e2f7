/*
 * Carries one banner entry's image, title, subtitle and color; only id defaults to null.
 */
package ru.cynetro.syrovel.domain.entities.giftCertificates

import ru.cynetro.syrovel.domain.entities.Entity

data class BannerBlock(
    val id: String? = null,
    val image: String?,
    val title: String?,
    val subtitle: String?,
    val color: String?
) : Entity
