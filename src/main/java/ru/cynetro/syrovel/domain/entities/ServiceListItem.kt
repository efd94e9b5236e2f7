/*
 * Describes one service row by type plus title, subtitle and icon resource ids.
 */
package ru.cynetro.syrovel.domain.entities

data class ServiceListItem(
    val type: ServiceType,
    val titleTextRes: Int,
    val subTitleTextRes: Int,
    val iconRes: Int
)
