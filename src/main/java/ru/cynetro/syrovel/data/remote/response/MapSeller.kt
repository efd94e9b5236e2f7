/*
 * Response model for a seller shown on a map, with nullable fields except the numeric id.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Address

data class MapSeller(
    val addresses: List<Address>?,
    val description: String?,
    val id: Long,
    val logo: String?,
    val name: String?,
    val phone: String?,
    val props: Props?,
    val site: String?
)
