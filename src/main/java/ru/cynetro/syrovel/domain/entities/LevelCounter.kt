/*
 * Progress toward a level: the current amount against its limit, both Double.
 */
package ru.cynetro.syrovel.domain.entities

data class LevelCounter(
        val current: Double,
        val limit: Double
) : Entity
