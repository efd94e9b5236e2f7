/*
 * Singleton banner action of the notifications type, with no parameters.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object Notifications : SmartBannerAction(SmartBannerActionType.NOTIFICATIONS)
