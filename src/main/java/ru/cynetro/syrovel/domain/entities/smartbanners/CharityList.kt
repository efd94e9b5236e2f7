/*
 * Parameterless charity-type singleton, unlike Charity, which carries an id.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object CharityList : SmartBannerAction(SmartBannerActionType.CHARITY)
