/*
 * Charity-type banner action carrying a single non-null string id.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

class Charity(val id: String) : SmartBannerAction(SmartBannerActionType.CHARITY)
