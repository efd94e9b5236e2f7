/*
 * Singleton banner action of the bonuses type, carrying no parameters.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object Bonuses : SmartBannerAction(SmartBannerActionType.BONUSES)
