package ru.cynetro.syrovel.domain.entities.partners

/**
 * A title and description pair, listed in MelvoZo.advantages.
 */
data class Advantages(
    val title: String,
    val description: String
)
