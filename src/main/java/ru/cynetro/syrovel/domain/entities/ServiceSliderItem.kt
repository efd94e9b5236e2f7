/*
 * Describes one slider entry by service type, title resource id and icon resource id.
 */
package ru.cynetro.syrovel.domain.entities

data class ServiceSliderItem(
    val type: ServiceType,
    val titleTextRes: Int,
    val iconRes: Int
)
