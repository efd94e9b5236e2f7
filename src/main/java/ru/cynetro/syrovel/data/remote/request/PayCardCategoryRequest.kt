package ru.cynetro.syrovel.data.remote.request

import sa.c_2

data class PayCardCategoryRequest(
    val categories: List<PayCategory>
) {

    /**
     * The labels are crossed with the names: code carries "category", groupCode carries "code".
     */
    data class PayCategory(
        @c_2("category")
        val code: String,
        @c_2("code")
        val groupCode: String,
        @c_2("duration")
        val days: Int
    )
}
