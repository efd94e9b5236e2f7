package ru.cynetro.syrovel.domain.entities.ecoSystem

/**
 * @property isNextPageAvailable есть ли еще данные
 */
data class Pagination(
    val isNextPageAvailable: Boolean
)
