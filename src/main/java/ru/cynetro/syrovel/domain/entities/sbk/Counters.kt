/*
 * Maps string keys to Limit values and holds an optional Turnover; both fields are nullable.
 */
package ru.cynetro.syrovel.domain.entities.sbk

data class Counters(
    val limits: Map<String, Limit>?,
    val turnover: Turnover?
)
