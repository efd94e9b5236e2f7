/*
 * Three itinerary kinds: single, round trip and complex.
 */
package ru.cynetro.syrovel.domain.entities

enum class ItineraryType {
    SINGLE, ROUND_TRIP, COMPLEX
}
