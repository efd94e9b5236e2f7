/*
 * Offer action of the ACTION type, carrying one non-null string id.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

class OfferAction(val id: String) : SmartBannerAction(SmartBannerActionType.ACTION)
