/*
 * Pairs a success flag with a nullable description; not a data class, so equality compares
 * identity.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

class PrivilegesApproveResultData(
    val isSuccess: Boolean,
    val description: String?
)
