/*
 * Converter-type singleton, told apart from the other converter objects only by identity.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object ClientConverter : SmartBannerAction(SmartBannerActionType.CONVERTER)
