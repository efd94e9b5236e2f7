/*
 * Lists two intervals, each carrying its length as a fixed day count.
 */
package ru.cynetro.syrovel.domain.entities.bonuses

enum class BonusCategoryInterval(val durationInDays: Int) {
    MONTH(30),
    QUARTER(90)
}
