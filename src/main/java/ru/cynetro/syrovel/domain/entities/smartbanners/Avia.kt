/*
 * Singleton banner action of the travel type, carrying no parameters.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object Avia : SmartBannerAction(SmartBannerActionType.TRAVEL)
