/*
 * Bundles a title, description, image URL, button text and PrivilegesItem list, all non-null, as
 * serializable data.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

data class TaskCompleted(
    val title: String,
    val description: String,
    val imageURL: String,
    val buttonText: String,
    val items: List<PrivilegesItem>
): Serializable {
}
