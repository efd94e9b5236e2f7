/*
 * Builds seller lists from two backend responses. Widget responses already hold SellerDetail items
 * and are returned as they are. Block responses hold raw map sellers, which are rebuilt as
 * MainMapItem and converted through toSellerDetails.
 */
package ru.cynetro.syrovel.data.assembler

import ru.cynetro.syrovel.data.remote.response.GetBlocksForYouResponse
import ru.cynetro.syrovel.data.remote.response.GetWidgetResponse
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainMapItem
import ru.cynetro.syrovel.domain.entities.mainBlocks.toSellerDetails

/**
 *  [Assembler] класс для функций маппинга полученных моделей с бэка в [SellerDetail]
 */
class SellerListAssembler : Assembler<List<SellerDetail>> {

    /**
     * A null itemsRepository or a null sellers list yields an empty list.
     */
    fun assembly(input: GetWidgetResponse): List<SellerDetail> =
        input.itemsRepository?.sellers ?: listOf()

    /**
     * Формирование списка продавцов на основе ответа GetBlocksForYou
     *
     *   @return список продавцов [SellerDetail]
     * */
    fun assembly(input: GetBlocksForYouResponse): List<SellerDetail> {
        val tmp = mutableListOf<SellerDetail>()
        // Blocks with null or empty mapSellers are skipped. The rest are appended in block order,
        // then seller order, with no deduplication, so a seller listed in two blocks appears
        // twice.
        input.list.filter { !it.mapSellers.isNullOrEmpty() }
            .forEach { blockResponse ->
                blockResponse.mapSellers?.forEach {
                    // Null addresses become an empty list and a null name becomes "". Only
                    // discount is carried into props.
                    tmp.add(
                        MainMapItem(
                            addresses = it.addresses ?: listOf(),
                            description = it.description,
                            id = it.id,
                            logo = it.logo,
                            name = it.name ?: "",
                            phone = it.phone,
                            props = SellerDetail.Props(discount = it.props?.discount),
                            site = it.site
                        ).toSellerDetails()
                    )
                }
            }
        return tmp
    }
}
