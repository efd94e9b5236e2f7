/*
 * Seller entry for a map: only id is required, while addresses, name, logo, contact details, props
 * and description are all nullable.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.domain.entities.ecoSystem.Address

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
