/*
 * Holds a user's active flag together with their subscription list; each nested Subscription is
 * itself an Entity, so one item can be passed on alone.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo

import ru.cynetro.syrovel.domain.entities.Entity

data class BrivoZoUserInfo(
    val isActive: Boolean,
    val items: List<Subscription>
): Entity {
    /**
     * Prices, currency, period and end date are kept as unparsed strings.
     */
    data class Subscription(
        val id: String,
        val title: String,
        val logo: String,
        val newPrice: String,
        val oldPrice: String,
        val currency: String,
        val period: String,
        val subtitle: String,
        val dateEnd: String
    ): Entity
}
