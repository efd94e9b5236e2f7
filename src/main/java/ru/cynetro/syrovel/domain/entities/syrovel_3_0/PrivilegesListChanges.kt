/*
 * Groups optional titles, a description, a total limit and a category limit, single and multiple
 * item lists, and a ConfirmBlock; not Serializable.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

data class PrivilegesListChanges(
    val title: String?,
    val selectTitle: String?,
    val description: String,
    val etcs: List<String>?,
    val totalLimit: Int,
    val categoryLimit: Int,
    val singleItems: List<PrivilegesItem>,
    val multipleItems: List<PrivilegesItem>,
    val confirmBlock: ConfirmBlock
)
