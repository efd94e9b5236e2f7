/*
 * Serializable pairing of an item list with a ConfirmPopup.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

data class PrivilegesListConfirm(
    val items: List<PrivilegesItem>,
    val confirmPopup: ConfirmPopup
) : Serializable
