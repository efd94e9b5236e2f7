/*
 * Singleton banner action mapped to the REVERS type, carrying no parameters.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object ReverseCashback : SmartBannerAction(SmartBannerActionType.REVERS)
