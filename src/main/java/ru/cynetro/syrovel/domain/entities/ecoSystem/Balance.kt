/*
 * Bonuses are required, miles may be null; both are typed as Number.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

data class Balance(
    val bonuses: Number,
    val miles: Number?
) : Entity
