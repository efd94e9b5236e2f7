/*
 * Singleton banner action of the chat type, with no parameters.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object Chat : SmartBannerAction(SmartBannerActionType.CHAT)
