package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * userId carries the SerializedName value "hash" and clientName carries "client_name", so neither matches its
 * property name.
 */
class FetchLanvoTorLinkRequest(
    @SerializedName("hash")
    val userId: String,
    val itemId: String,
    val count: Int,
    val phone: String,
    val email: String,
    @SerializedName("client_name")
    val clientName: String,
)
