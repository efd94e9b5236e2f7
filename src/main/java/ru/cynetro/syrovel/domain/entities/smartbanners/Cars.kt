/*
 * Travel-type singleton with no parameters, sharing its type with Avia, Excursions and Hotels.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object Cars : SmartBannerAction(SmartBannerActionType.TRAVEL)
