/*
 * Serializable response model of one privilege; every field is nullable, so any may be absent.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import java.io.Serializable

data class PrivilegesItemResp (
    val id: Long?,
    val title: String?,
    val readonly: Boolean?,
    val selected: Boolean?,
    val imageObj: ImagesResp?,
    val cost: Long?
): Serializable
