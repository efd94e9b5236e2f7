/*
 * Holds seven non-null title strings for order UI; being Serializable lets Java object
 * serialization write and restore it.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class UIOrderTitles(
    val youPromocode: String,
    val manageSubscribeButtonTitle: String,
    val conditionsAndWhereToUseTitle: String,
    val whereToUseTitle: String,
    val conditionsTitle: String,
    val promotionRulesTitle: String,
    val shareTitle: String
) : Serializable
