/*
 * Discount entry implementing Entity, with every field a var so callers can update it in place.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

data class Discount(
    var id: Long,
    var logo: String,
    var name: String,
    var sectionCode: String,
    var description: String,
    var cheapest: Int
) : Entity
