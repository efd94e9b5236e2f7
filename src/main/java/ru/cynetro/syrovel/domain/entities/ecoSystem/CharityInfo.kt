/*
 * Serializable list of charity funds together with one shared headline.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.io.Serializable

data class CharityInfo(val list: List<CharityFund>, val headline: String) : Serializable {
    companion object {
        /**
         * Single shared instance with an empty fund list.
         */
        val EMPTY = CharityInfo(emptyList(), "")
    }
}
