/*
 * Entity wrapping a list of apps, each with string ids, an app URL, an icon, a name and a
 * subtitle. Unlike its sibling entities, it is not Serializable.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo

import ru.cynetro.syrovel.domain.entities.Entity

data class BrivoZoServiceApp(val list: List<ServiceApp>) : Entity {
    data class ServiceApp(
        val id: String,
        val appId: String,
        val appUrl: String,
        val icon: String,
        val name: String,
        val subTitle: String
    )
}
