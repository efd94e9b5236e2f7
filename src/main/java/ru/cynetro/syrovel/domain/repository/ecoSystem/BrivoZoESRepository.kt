package ru.cynetro.syrovel.domain.repository.ecoSystem

import ie.k_2
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOffer
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOrder
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoService
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoServiceApp
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoSubscription
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoUserInfo

interface BrivoZoESRepository {

    /**
     * Offers are looked up by Long id, while orders use a String id.
     */
    fun getOffer(offerId: Long): k_2<BrivoZoOffer>

    /**
     * Only getOrder has a nullable result, so callers must handle a missing order.
     */
    fun getOrder(orderId: String): k_2<BrivoZoOrder?>

    fun getSubscription(): k_2<BrivoZoSubscription>

    fun getUserInfo(): k_2<BrivoZoUserInfo>

    fun getServices(): k_2<List<BrivoZoService>>

    fun getServiceApp(): k_2<BrivoZoServiceApp>

}
