package ru.cynetro.syrovel.data.remote.dto.flight

import sa.c_2

/**
 * A named group of tariffs; items may be null as well as empty.
 */
data class MatrixTariffDto(
    @c_2("name")
    val name: String?,
    @c_2("items")
    val items: List<TariffDto>?
)
