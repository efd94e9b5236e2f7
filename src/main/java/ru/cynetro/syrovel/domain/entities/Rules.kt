/*
 * Pairs a rules file reference with its title as a serializable entity.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class Rules(
    val file: String,
    val title: String
) : Entity, Serializable
