package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

/**
 * Nothing here checks that current stays within limit.
 */
data class LevelCounter(
    val current: Double,
    val limit: Double
) : Entity
