/*
 * Groups category and partner entries under one ModelResponse, each entry with a name, an icon
 * string and an optional numeric balance.
 */
package ru.cynetro.syrovel.data.remote.response

data class TransactionStatsResponse(
    val categories: List<Category>,
    val partners: List<Partner>
): ModelResponse {

    data class Category(
        val name: String,
        val icon: String,
        val balance: Number?
    )

    data class Partner(
        val name: String,
        val icon: String,
        val balance: Number?
    )
}
