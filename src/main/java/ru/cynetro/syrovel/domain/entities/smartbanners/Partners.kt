/*
 * Parameterless partner-type singleton, sharing its type with PartnerAction.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object Partners : SmartBannerAction(SmartBannerActionType.PARTNER)
