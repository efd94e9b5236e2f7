/*
 * Names the behavior kept in HowItWorksScreenData.buttonAction for the screen button.
 */
package ru.cynetro.syrovel.domain.entities

enum class HWButtonBehavior {
    PrivilegesMain,
    PrivilegesChanges
}
