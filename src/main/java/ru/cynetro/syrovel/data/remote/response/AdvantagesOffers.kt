package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Title and description may each be absent, so both are nullable.
 */
data class AdvantagesOffers(

    @c_2("title")
    val title: String?,

    @c_2("description")
    val description: String?

)
