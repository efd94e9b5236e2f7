package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import java.io.Serializable

//Content
data class Content(
    val title: String,
    val description: String,
    val imageUrl: String?
) : Serializable
