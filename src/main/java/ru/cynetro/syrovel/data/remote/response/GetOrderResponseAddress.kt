/*
 * Nullable address payload whose button carries coordinates as strings, not numbers.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetOrderResponseAddress(
    val title: String?,
    val description: String?,
    val button: Button?
) {

    class Button(
        val title: String?,
        val coordinates: Location?
    ) {

        class Location(
            val lat: String?,
            val lon: String?
        )
    }
}
