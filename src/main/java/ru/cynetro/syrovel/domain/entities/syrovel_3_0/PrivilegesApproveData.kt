/*
 * Bundles a list of Long codes with an agreement number and its version.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

data class PrivilegesApproveData(
    val code: List<Long>,
    val agreement: Int,
    val agreementVersion: Long
)
