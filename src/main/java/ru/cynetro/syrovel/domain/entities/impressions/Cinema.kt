/*
 * Describes a cinema by its id, its title and a CinemaAddress.
 */
package ru.cynetro.syrovel.domain.entities.impressions

class Cinema(
    val id: String,
    val title: String,
    val address: CinemaAddress
)
