/*
 * Partner-type action carrying an id, unlike the parameterless Partners singleton.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

class PartnerAction(val id: String) : SmartBannerAction(SmartBannerActionType.PARTNER)
