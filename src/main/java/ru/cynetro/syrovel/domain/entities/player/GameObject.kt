/*
 * Serializable pair of a nullable integer id and a nullable name.
 */
package ru.cynetro.syrovel.domain.entities.player

import java.io.Serializable

data class GameObject(
        val id: Int?,
        val name: String?
) : Serializable
