/*
 * Banner action of type STORIES that carries a story id.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

class Story(val id: String) : SmartBannerAction(SmartBannerActionType.STORIES)
