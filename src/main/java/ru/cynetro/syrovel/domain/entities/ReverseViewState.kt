/*
 * Lists the four display states a reverse-payment view can take.
 */
package ru.cynetro.syrovel.domain.entities

enum class ReverseViewState {
    ENABLED, NOT_ENOUGH, NO_PAYMENTS, HIDDEN
}
