/*
 * Entity pairing a title with a file string, both required and non-null.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

data class Rules(
    val file: String,
    val title: String
) : Entity
