/*
 * Common partner fields; preview returns image unless an implementer overrides it.
 */
package ru.cynetro.syrovel.domain.entities

interface BasePartner {
    val id: Long?
    val name: String?
    val image: String?
    val description: String?
    val preview: String?
        get() = image
}
