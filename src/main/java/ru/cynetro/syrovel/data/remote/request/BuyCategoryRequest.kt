/*
 * Request body that maps option-group keys, such as the companion constants, to lists of option
 * identifiers; the map type itself accepts any key.
 */
package ru.cynetro.syrovel.data.remote.request

data class BuyCategoryRequest(
    val options: Map<String, List<String>>
) {
    companion object {
        const val KEY_FREE = "freeOptions"
        const val KEY_PAID = "paidOptions"
        const val KEY_PARTNER = "partnerOptions"
    }
}
