package ru.cynetro.syrovel.data.remote.dto.flight

import sa.c_2

/**
 * Only these three strings match a constant; any other passenger type matches none.
 */
enum class PassengerTypeDto {
    @c_2("Adult")
    ADULT,
    @c_2("Child")
    CHILD,
    @c_2("Infant")
    INFANT
}
