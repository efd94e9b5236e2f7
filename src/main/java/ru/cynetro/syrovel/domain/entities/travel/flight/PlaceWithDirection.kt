/*
 * Pairs a flight endpoint with a Direction, and equality compares both fields.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

data class PlaceWithDirection(
    val place: Place,
    val direction: Direction
)
