/*
 * Pairs a limit with a value, both nullable and of any Number subtype.
 */
package ru.cynetro.syrovel.domain.entities.sbk

data class Turnover(
    val limit: Number?,
    val value: Number?
)
