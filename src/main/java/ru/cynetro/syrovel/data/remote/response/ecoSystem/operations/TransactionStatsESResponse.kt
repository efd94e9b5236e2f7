/*
 * Describes a transaction statistics response with two lists, categories and partners, each entry
 * carrying a name, an icon and an optional numeric balance that the companion map functions
 * convert.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.operations

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class TransactionStatsESResponse(
        val categories: List<Category>,
        val partners: List<Partner>
) : ModelResponse {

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
