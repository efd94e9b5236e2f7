/*
 * Converter-type singleton sharing its type with three other converter objects.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object MilesConverter : SmartBannerAction(SmartBannerActionType.CONVERTER)
