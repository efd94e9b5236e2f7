/*
 * Singleton banner action of the PARTNERSANDOFFERS type, carrying no parameters.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object PartnersAndOffers : SmartBannerAction(SmartBannerActionType.PARTNERSANDOFFERS)
