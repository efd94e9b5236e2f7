/*
 * Lists the two weight units as constants: kilograms and pounds.
 */
package ru.cynetro.syrovel.domain.entities

enum class WeightUnitType {
    KG, LB
}
