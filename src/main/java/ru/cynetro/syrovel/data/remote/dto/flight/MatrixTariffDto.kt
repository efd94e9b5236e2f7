/*
 * Holds a named list of TariffDto entries; the name or the list is null when its key is absent.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

data class MatrixTariffDto(
    @SerializedName("name")
    val name: String?,
    @SerializedName("items")
    val items: List<TariffDto>?
)
