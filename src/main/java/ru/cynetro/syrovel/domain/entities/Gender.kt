/*
 * Maps each gender to a code string, such as MALE to "m" and FEMALE to "f".
 */
package ru.cynetro.syrovel.domain.entities

enum class Gender(val gender: String) {
    MALE("m"),
    FEMALE("f"),
    UNDEFINED("");
}
