/*
 * Passenger gender, a required field of PassengerInput.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

enum class Gender {
    MALE,
    FEMALE
}
