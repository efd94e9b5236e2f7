/*
 * RenreDexItem subtype holding progress-bar title, current, max and bar values, prefix and
 * currency.
 */
package ru.cynetro.syrovel.domain.entities

class RenreDexProgressItem(
    val progressBarTitle: String,
    val currentValue: Int,
    val maxValue: Int,
    val progressBarValue: Int,
    val maxValuePrefix: String,
    val currency: String
) : RenreDexItem()
