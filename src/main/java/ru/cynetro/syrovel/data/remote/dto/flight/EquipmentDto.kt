package ru.cynetro.syrovel.data.remote.dto.flight

import sa.c_2

/**
 * Property nameInternational is paired with the differently ordered string internationalName.
 */
data class EquipmentDto(
    @c_2("code")
    val code: String?,
    @c_2("internationalName")
    val nameInternational: String?
)
