/*
 * Holds the data for one smart banner. Contact id, title, description and color are required, and
 * every other field defaults to null.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

import ru.cynetro.syrovel.domain.entities.Entity

data class SmartBanner(
    val contactId: String,
    val title: String,
    val description: String,
    val color: String,
    val image: String? = null,
    val backgroundImage: String? = null,
    val position: Int? = null,
    val action: SmartBannerAction? = null,
    val textColor: String? = null,
    val eventId: String? = null,
) : Entity
