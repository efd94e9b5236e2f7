/*
 * Pairs an update type with a URL string as an Entity.
 */
package ru.cynetro.syrovel.domain.entities

data class UpdateAppState(
    val type: UpdateAppType,
    val url: String
) : Entity
