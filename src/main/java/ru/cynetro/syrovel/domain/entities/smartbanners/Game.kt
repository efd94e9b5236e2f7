/*
 * Game-type banner action carrying one non-null string id.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

class Game(val id: String) : SmartBannerAction(SmartBannerActionType.GAME)
