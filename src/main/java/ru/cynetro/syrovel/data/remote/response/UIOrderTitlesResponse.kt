/*
 * Groups seven nullable title strings, such as the promocode and share titles, in one response
 * object.
 */
package ru.cynetro.syrovel.data.remote.response

data class UIOrderTitlesResponse(
    val youPromocode: String?,
    val manageSubscribeButtonTitle: String?,
    val conditionsAndWhereToUseTitle: String?,
    val whereToUseTitle: String?,
    val conditionsTitle: String?,
    val promotionRulesTitle: String?,
    val shareTitle: String?
)
