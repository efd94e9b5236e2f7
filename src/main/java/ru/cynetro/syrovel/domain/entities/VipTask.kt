/*
 * Holds a title, a target string and an optional offer id.
 */
package ru.cynetro.syrovel.domain.entities

data class VipTask(
    val title: String,
    val target: String,
    val offerId: Long?
) : Entity
