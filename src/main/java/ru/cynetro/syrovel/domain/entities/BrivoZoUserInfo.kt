/*
 * Immutable value pair of an active flag and a list of nested subscription records.
 */
package ru.cynetro.syrovel.domain.entities

data class BrivoZoUserInfo(
    val isActive: Boolean,
    val items: List<Subscription>
) : Entity {

    /**
     * Prices and end date stay unparsed strings.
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
    ) : Entity
}
