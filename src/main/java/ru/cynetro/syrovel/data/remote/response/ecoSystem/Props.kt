/*
 * Carries a single nullable discount value, kept as a string.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

data class Props(
    val discount: String?
)
