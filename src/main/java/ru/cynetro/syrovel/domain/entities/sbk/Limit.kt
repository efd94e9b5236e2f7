/*
 * Holds two nullable Number values, so integer and decimal amounts both fit.
 */
package ru.cynetro.syrovel.domain.entities.sbk

data class Limit(
    val limit: Number?,
    val value: Number?
)
