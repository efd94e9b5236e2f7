/*
 * Deeplink-type banner action holding its target URL as a plain string.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

class DeeplinkAction(val deeplinkUrl: String) : SmartBannerAction(SmartBannerActionType.DEEPLINK)
