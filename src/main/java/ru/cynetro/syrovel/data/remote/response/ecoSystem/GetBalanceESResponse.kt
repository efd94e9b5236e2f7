/*
 * Balance reply; miles stays untyped and is later read as a number or a numeric string.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class GetBalanceESResponse(
    val balance: Double,
    val miles: Any?
) : ModelResponse
