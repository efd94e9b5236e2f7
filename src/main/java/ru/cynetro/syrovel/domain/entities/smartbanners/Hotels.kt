/*
 * Travel-type singleton with no parameters, sharing its type with three others.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object Hotels : SmartBannerAction(SmartBannerActionType.TRAVEL)
