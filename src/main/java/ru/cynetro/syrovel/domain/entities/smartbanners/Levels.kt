/*
 * Singleton banner action of the levels type, carrying no parameters.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object Levels : SmartBannerAction(SmartBannerActionType.LEVELS)
