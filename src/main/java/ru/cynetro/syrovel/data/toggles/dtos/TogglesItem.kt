/*
 * One toggle as received from the server, every field nullable.
 */
package ru.cynetro.syrovel.data.toggles.dtos

data class TogglesItem(
    val name: String?,
    val code: String?,
    val enabled: Boolean?,
    val version: String?,
    val properties: TogglesItemProperties?)
