package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * The c_2 label "product_id" stands in for the property name productId.
 */
data class PartnerIdRequest(
    @c_2("product_id")
    val productId: String
)
