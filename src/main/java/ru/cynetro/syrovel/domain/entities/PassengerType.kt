/*
 * Lists three passenger categories: adult, child and infant.
 */
package ru.cynetro.syrovel.domain.entities

enum class PassengerType {
    ADULT,
    CHILD,
    INFANT
}
