/*
 * Asks the impressions repository for a GiftLink built from a user, an item, a count and the
 * client's contact details. It has the same shape as the event payment link use case: params
 * stores a Params, and createObservable forwards each field by name.
 */
package ru.cynetro.syrovel.domain.interactor.impressions

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftLink
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository

class FetchLanvoTorLinkUseCase(
    private val impressionsRepository: ImpressionsRepository
) : UseCase<FetchLanvoTorLinkUseCase.Params, GiftLink>() {

    class Params(
        val userId: String,
        val itemId: String,
        val count: Int,
        val phone: String,
        val email: String,
        val clientName: String,
    )

    /**
     * Overwrites any Params stored earlier and returns this use case. count is passed on as given,
     * with no range check here.
     */
    fun params(
        userId: String,
        itemId: String,
        count: Int,
        phone: String,
        email: String,
        clientName: String,
    ) = apply { params = Params(userId, itemId, count, phone, email, clientName) }

    override fun createObservable(params: FetchLanvoTorLinkUseCase.Params?): Observable<GiftLink> {
        val p = params ?: error("Required value was null.")
        return impressionsRepository.fetchLanvoTorLink(
            userId = p.userId,
            itemId = p.itemId,
            count = p.count,
            phone = p.phone,
            email = p.email,
            clientName = p.clientName,
        )
    }
}
