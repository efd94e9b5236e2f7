/*
 * A request holding a Long array named code, an Int agreement and a Long versionRules; no field is
 * nullable or has a default.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

data class PrivilegesApproveRequest(
    val code: Array<Long>,
    val agreement: Int,
    val versionRules: Long
)
