/*
 * Limit entry: a string code with integer limit and value.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.bonuses

data class BonusLimit(val code : String, val limit : Int , val value : Int )
