/*
 * Error-type singleton with no parameters that always reports itself invalid.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

object InvalidAction : SmartBannerAction(SmartBannerActionType.ERROR) {

    override val isValid = false

}
