/*
 * Converter-type singleton with no parameters, one of four sharing that type.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object RzdConverter : SmartBannerAction(SmartBannerActionType.CONVERTER)
