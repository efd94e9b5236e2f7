/*
 * Models a services payload parsed by Gson: a status plus sections, each with a title and a list
 * of cards.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class GetBrivoZoServicesESResponse(
    val status: String?,
    val data: List<Service>?
) : ModelResponse {

    data class Service(
        val title: String?,
        val cards: List<Card>?
    ) {

        /**
         * Holds one card in a section; every field is nullable because any key may be absent.
         */
        data class Card(
            val id: Long?,
            val type: String?,
            val name: String?,
            val image: String?,
            val pkgForMobile: String?,
            val iconForMobile: String?,
            val nameForMobile: String?,
            val subTitleForMobile: String?,
            val additionalParams: AdditionalParams?
        )

        /**
         * Holds extra partner details for a card. Because link is typed Any?, Gson fills it with
         * whatever the JSON holds, such as a string, number, list or map.
         */
        data class AdditionalParams(
            val partnerName: String?,
            val logo: String?,
            val content: String?,
            val link: Any?
        )
    }
}
