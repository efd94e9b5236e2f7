/*
 * A filter choice pairing a required id with its title.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

data class Filter(
    val id: String,
    val title: String
)
