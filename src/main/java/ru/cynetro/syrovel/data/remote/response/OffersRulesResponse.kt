package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.melvoZo.OffersRules

import sa.c_2

data class OffersRulesResponse(
    @c_2("file")
    val file: String?,
    @c_2("title")
    val title: String?
) {
    /**
     * An absent file or title becomes an empty string, so the model never holds null.
     */
    fun asModel(): OffersRules {
        return OffersRules(
            file.orEmpty(),
            title.orEmpty()
        )
    }
}
