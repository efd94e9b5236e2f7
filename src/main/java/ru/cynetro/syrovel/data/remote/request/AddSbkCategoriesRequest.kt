/*
 * Sends category names; with no annotation, Gson keys the list as category.
 */
package ru.cynetro.syrovel.data.remote.request

data class AddSbkCategoriesRequest(
        val category: List<String>
)
