/*
 * Popular-partner response model; getAsEntity builds the domain entity and turns each null string
 * into an empty one.
 */
package ru.cynetro.syrovel.data.remote.response

data class PopularPartner(
    val id:Long,
    val name: String?,
    val description: String?,
    val image: String?
) {
    fun getAsEntity() = ru.cynetro.syrovel.domain.entities.PopularPartner(
        id = id,
        name = name ?: "",
        description = description ?: "",
        image = image ?: ""
    )
}
