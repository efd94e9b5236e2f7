/*
 * Banner action of type URL that carries an external URL string.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

class UrlAction(val externalUrl: String) : SmartBannerAction(SmartBannerActionType.URL)
