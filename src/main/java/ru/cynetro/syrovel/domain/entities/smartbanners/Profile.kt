/*
 * Singleton banner action of the profile type, carrying no parameters.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object Profile : SmartBannerAction(SmartBannerActionType.PROFILE)
