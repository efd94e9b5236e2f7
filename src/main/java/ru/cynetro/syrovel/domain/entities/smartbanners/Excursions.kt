/*
 * Travel-type singleton, told apart from Avia, Cars and Hotels only by identity.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object Excursions : SmartBannerAction(SmartBannerActionType.TRAVEL)
