/*
 * Singleton banner action of the recommendations type, with no parameters.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object Recommendations : SmartBannerAction(SmartBannerActionType.RECOMMENDATIONS)
