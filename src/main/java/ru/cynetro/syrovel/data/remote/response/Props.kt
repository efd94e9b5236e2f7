/*
 * Carries one nullable discount, kept as a string rather than a number.
 */
package ru.cynetro.syrovel.data.remote.response

data class Props(
    val discount: String?
)
