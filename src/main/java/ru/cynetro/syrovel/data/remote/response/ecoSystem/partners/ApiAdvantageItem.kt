package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import ru.cynetro.syrovel.domain.entities.ecoSystem.Advantages

import sa.c_2

data class ApiAdvantageItem(
    @c_2("icon") val icon: Any?,
    @c_2("message") val message: Any?
) {
    /**
     * Null only when neither icon nor message is a String. Otherwise a non-String value in the
     * other field becomes null.
     */
    val advantageItem: Advantages.AdvantageItem?
        get() = if (icon is String || message is String) {
            Advantages.AdvantageItem(
                icon = icon as? String,
                message = message as? String
            )
        } else null
}
