/*
 * Defines two Int filter codes, 0 and 1, and a filter item whose isSelected flag is mutable and
 * starts false.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

const val FILTER_BONUSES_PRODUCE = 0
const val FILTER_BONUSES_CONSUME = 1

class BonusesRulesFilter(val visibleNamingId: Int,
                         val filterValue: Int,
                         var isSelected: Boolean = false)
