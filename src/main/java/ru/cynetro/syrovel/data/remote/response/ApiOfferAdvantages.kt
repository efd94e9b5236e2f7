package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.melvoZo.Advantages
import sa.c_2

data class ApiOfferAdvantages(
    @c_2("description") val description: String?,
    @c_2("title") val title: String?,
) {
    /**
     * A null description or title becomes an empty string, never null.
     */
    fun asModel() = Advantages(
        description = description.orEmpty(),
        title = title.orEmpty()
    )
}
