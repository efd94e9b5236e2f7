/*
 * Describes one onboarding media item; it implements Entity and Serializable, and its video
 * defaults to null.
 */
package ru.cynetro.syrovel.domain.entities.onboardingSection

import java.io.Serializable
import ru.cynetro.syrovel.domain.entities.Entity

data class OnboardingSectionMedia(
    val title: String,
    val description: String?,
    val type: Type?,
    val image: String,
    val video: String? = null
) : Entity, Serializable {
    enum class Type {
        IMAGE, VIDEO;

        companion object {
            fun parseType(value: String?): Type {
                return when {
                    // Only the exact lowercase "video" gives VIDEO, so null, "VIDEO" or any other
                    // text falls back to IMAGE.
                    value == "VIDEO".lowercase() -> {
                        VIDEO
                    }
                    else -> IMAGE
                }
            }
        }
    }
}
