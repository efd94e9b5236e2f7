/*
 * Pairs a from and a to day time; their order is not checked.
 */
package ru.alneria.sdk.directory

data class OpeningHoursPeriod(
    val from: OpeningHoursDayTime,
    val to: OpeningHoursDayTime
)
