/*
 * Describes an Entity gift with a required numeric id and optional text and image fields.
 */
package ru.cynetro.syrovel.domain.entities

data class Gift(
    val id: Long,
    val title: String?,
    val code: String?,
    val type: String?,

    val image: String?,
    val logo: String?
) : Entity
