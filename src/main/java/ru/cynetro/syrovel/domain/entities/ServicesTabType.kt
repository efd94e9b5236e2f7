/*
 * Names the services tabs, with NOTHING as a third value besides SPEND and ACCUMULATE.
 */
package ru.cynetro.syrovel.domain.entities

enum class ServicesTabType {
    SPEND,
    ACCUMULATE,
    NOTHING
}
