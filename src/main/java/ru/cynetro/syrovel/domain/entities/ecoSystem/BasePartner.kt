/*
 * Shared nullable partner fields; preview returns image unless an implementing type overrides the
 * getter.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

interface BasePartner {
    val id: Long?
    val name: String?
    val image: String?
    val description: String?
    val preview: String?
        get() = image
}
