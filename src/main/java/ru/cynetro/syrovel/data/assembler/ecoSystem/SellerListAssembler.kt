/*
 * Extracts seller details from two response kinds. From a widget response, the sellers in the
 * items repository are returned as they are. From a for-you blocks response, the map sellers of
 * every entry are converted into SellerDetail.
 */
package ru.cynetro.syrovel.data.assembler.ecoSystem

import ru.cynetro.syrovel.data.assembler.Assembler
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetBlocksForYouESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetWidgetESResponse
import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerDetail
import ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks.MainMapItem
import ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks.toSellerDetails

class SellerListAssembler : Assembler<List<SellerDetail>> {
    fun assembly(input: GetWidgetESResponse): List<SellerDetail> {
        val itemsRepository = input.itemsRepository
        // A missing repository or seller list gives an empty list.
        return itemsRepository?.sellers ?: emptyList()
    }

    fun assembly(input: GetBlocksForYouESResponse): List<SellerDetail> {
        val sellers = mutableListOf<SellerDetail>()
        // Entries whose mapSellers is null or empty are skipped, and the rest add their sellers in
        // entry order.
        input.list
            .filter { item -> !item.mapSellers.isNullOrEmpty() }
            .forEach {
                // Each seller passes through MainMapItem, with a missing address list replaced by
                // an empty one and a missing name by an empty string, and is then converted with
                // toSellerDetails.
                it.mapSellers?.map { item ->
                    sellers.add(
                        MainMapItem(
                            addresses = item.addresses ?: listOf(),
                            description = item.description,
                            id = item.id,
                            logo = item.logo,
                            name = item.name ?: "",
                            phone = item.phone,
                            props = SellerDetail.Props(item.props?.discount),
                            site = item.site
                        ).toSellerDetails()
                    )
                }
            }
        return sellers
    }
}
