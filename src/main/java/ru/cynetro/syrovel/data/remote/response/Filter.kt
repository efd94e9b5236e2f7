/*
 * A plain pair of non-null id and title with no JSON annotations.
 */
package ru.cynetro.syrovel.data.remote.response

data class Filter(
    val id: String,
    val title: String
)
