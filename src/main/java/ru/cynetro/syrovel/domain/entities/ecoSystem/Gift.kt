/*
 * Gift entry implementing Entity, where only id is non-null and every other field may be missing.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

data class Gift(
    val id: Long,
    val title: String?,
    val code: String?,
    val type: String?,
    val image: String?,
    val logo: String?
) : Entity
