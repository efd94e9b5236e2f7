/*
 * A title and description pair listed in PrivilegesBlockItem.details; both default to null.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

class PrivilegeDetails(
    val title: String? = null,
    val description: String? = null,
)
