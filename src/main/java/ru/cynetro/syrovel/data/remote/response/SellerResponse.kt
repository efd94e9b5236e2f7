package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Every field is nullable, so a seller with no fields set still builds.
 */
data class SellerResponse(
        @c_2("name") val name: String?,
        @c_2("image") val image: String?,
        @c_2("description") val description: String?,
        @c_2("subtitle") val subtitle: String?,
        @c_2("contact") val contact: Contact?
)
