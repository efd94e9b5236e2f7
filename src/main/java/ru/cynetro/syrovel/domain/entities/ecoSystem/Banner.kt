/*
 * Immutable domain entity holding one banner's show flag, title, text, color, image and link, all
 * required.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

data class Banner(
    val id: Long,
    val showBanner: Boolean,
    val title: String,
    val text: String,
    val color: String,
    val image: String,
    val link: String
): Entity
