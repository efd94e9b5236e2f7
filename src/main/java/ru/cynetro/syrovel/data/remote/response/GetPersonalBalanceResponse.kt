/*
 * Raw balance reply. miles is left untyped and is converted to a number by map().
 */
package ru.cynetro.syrovel.data.remote.response

data class GetPersonalBalanceResponse(
    val balance: Double,
    val miles: Any?
) : ModelResponse
