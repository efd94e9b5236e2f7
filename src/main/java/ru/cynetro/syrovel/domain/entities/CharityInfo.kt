/*
 * Serializable pair of a fund list and a headline, with a shared empty instance.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class CharityInfo(
        val list: List<CharityFund>,
        val headline: String
) : Serializable {
    companion object {
        val EMPTY = CharityInfo(listOf(), "")
    }
}
