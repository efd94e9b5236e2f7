package ru.cynetro.syrovel.data.remote.dto.flight.insurance

import sa.c_2

/**
 * Renaming a constant leaves its annotation string, which differs, unchanged.
 */
enum class InsuranceSourceDto {
    @c_2("Avia")
    AVIA,

    @c_2("Railway")
    RAILWAY
}
