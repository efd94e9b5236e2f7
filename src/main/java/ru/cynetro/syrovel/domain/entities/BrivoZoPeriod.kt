/*
 * Two periods, month and year, each with a Russian display name.
 */
package ru.cynetro.syrovel.domain.entities

enum class BrivoZoPeriod(val localisedName: String) {
    MONTH(localisedName = "Месяц"),
    YEAR(localisedName = "Год")
}
