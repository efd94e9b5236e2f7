package ru.cynetro.syrovel.domain.entities

/**
 * Neither this class nor ServiceApp implements Serializable, unlike BrivoZoService.
 */
data class BrivoZoServiceApp(
    val list: List<ServiceApp>
) : Entity {
    data class ServiceApp(
        val id: String,
        val appId: String,
        val appUrl: String,
        val icon: String,
        val name: String,
        val subTitle: String
    )
}
