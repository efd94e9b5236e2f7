package ru.cynetro.syrovel.data.remote.response

import sa.c_2

data class ApiLabel (
    @c_2("text") val text: String?,
    @c_2("color") val color: String?
) {
    /**
     * Matches "new" in any letter case; a null text yields false.
     */
    fun isNew(): Boolean = text?.lowercase().equals("new", false)
}
