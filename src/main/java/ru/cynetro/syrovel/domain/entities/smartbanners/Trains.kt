/*
 * Single shared banner action of type TRAVEL that carries no data.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object Trains: SmartBannerAction(SmartBannerActionType.TRAVEL)
