/*
 * Holds nullable from and to integers plus optional delimiter and currency strings.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

class Received(
    val from: Int?,
    val to: Int?,
    val delimiter: String?,
    val currency: String?
)
