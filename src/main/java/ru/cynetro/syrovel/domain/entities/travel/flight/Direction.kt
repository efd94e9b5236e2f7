/*
 * Marks one end of a route: FROM or TO.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

enum class Direction {
    FROM, TO
}
