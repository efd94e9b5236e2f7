/*
 * Has the same fields as ServiceListItem: a service type with title, subtitle and icon resource
 * ids.
 */
package ru.cynetro.syrovel.domain.entities

data class ServiceSliderItemES(
    val type: ServiceType,
    val titleTextRes: Int,
    val subTitleTextRes: Int,
    val iconRes: Int
)
