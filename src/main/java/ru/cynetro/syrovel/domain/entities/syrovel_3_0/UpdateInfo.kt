/*
 * Groups a URL, title, summary, button text and PrivilegesItem list; data-class equality compares
 * all five.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

data class UpdateInfo(
    val url: String,
    val title: String,
    val summary: String,
    val btnText: String,
    val items: List<PrivilegesItem>
): Serializable {
}
