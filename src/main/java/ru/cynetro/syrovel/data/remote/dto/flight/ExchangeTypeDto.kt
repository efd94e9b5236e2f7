package ru.cynetro.syrovel.data.remote.dto.flight

import sa.c_2

/**
 * NO_CHANGEABLE pairs with "NonChangeable"; the constant name does not follow that string.
 */
enum class ExchangeTypeDto {
    @c_2("NonChangeable")
    NO_CHANGEABLE,
    @c_2("Changeable")
    CHANGEABLE,
    @c_2("ChangeableWithExtraPay")
    CHANGEABLE_WITH_EXTRA_PAY
}
