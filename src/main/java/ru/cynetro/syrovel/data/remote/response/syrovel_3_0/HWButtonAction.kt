/*
 * Target of HowItWorksResponse.buttonAction; a null action there selects none of these.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

enum class HWButtonAction {
    PrivilegesMain,
    PrivilegesChanges,
}
