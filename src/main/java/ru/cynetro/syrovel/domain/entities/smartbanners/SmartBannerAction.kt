/*
 * Sealed root of the banner actions: each subclass fixes its action type, and isValid is true
 * unless a subclass overrides it.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

sealed class SmartBannerAction(val type: SmartBannerActionType) {
    open val isValid = true
}
