/*
 * Holds an hour and a minute; no range checks are applied here.
 */
package ru.alneria.sdk.directory

data class OpeningHoursDayTime(
    val hour: Int,
    val minute: Int
)
