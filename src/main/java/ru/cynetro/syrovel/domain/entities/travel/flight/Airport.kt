/*
 * An airport as a code and name pair, with a blank EMPTY value.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

data class Airport(val code: String, val name: String) {
    companion object {
        val EMPTY = Airport("", "")
    }
}
