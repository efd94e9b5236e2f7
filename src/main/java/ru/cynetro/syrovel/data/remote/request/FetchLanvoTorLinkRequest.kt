package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * userId carries the c_2 value "hash" and clientName carries "client_name", so neither matches its
 * property name.
 */
class FetchLanvoTorLinkRequest(
    @c_2("hash")
    val userId: String,
    val itemId: String,
    val count: Int,
    val phone: String,
    val email: String,
    @c_2("client_name")
    val clientName: String,
)
