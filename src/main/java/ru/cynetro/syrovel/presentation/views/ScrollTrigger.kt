/*
 * A sealed choice of scroll-event source; Default is its only subtype.
 */
package ru.cynetro.syrovel.presentation.views

sealed class ScrollTrigger {
    object Default : ScrollTrigger()
}
