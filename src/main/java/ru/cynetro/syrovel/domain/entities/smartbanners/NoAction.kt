/*
 * Singleton banner action of the nothing type, carrying no parameters.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object NoAction : SmartBannerAction(SmartBannerActionType.NOTHING)
