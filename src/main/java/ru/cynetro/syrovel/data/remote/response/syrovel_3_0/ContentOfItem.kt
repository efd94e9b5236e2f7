/*
 * Content of a HowItWorksResponseItem; every field is optional and defaults to null.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

class ContentOfItem (
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val link: String? = null
)
