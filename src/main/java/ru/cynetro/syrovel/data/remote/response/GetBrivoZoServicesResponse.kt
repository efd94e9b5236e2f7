/*
 * Describes the Gson-parsed services response: a status plus titled groups of cards, each card
 * optionally carrying partner details. Every field is nullable, and the Service, Card and
 * AdditionalParams mappers replace nulls with defaults.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetBrivoZoServicesResponse(
    val status: String?,
    val data: List<Service>?
) : ModelResponse {
    /**
     * One titled section of cards; mapping turns a null title into an empty string and null cards
     * into an empty list.
     */
    data class Service(
        val title: String?,
        val cards: List<Card>?
    ) {
        /**
         * After mapping, a null id becomes -1 and the type string selects the domain Type.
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
         * link is typed Any? so any JSON shape parses; only a string value survives mapping.
         */
        data class AdditionalParams(
            val partnerName: String?,
            val logo: String?,
            val content: String?,
            val link: Any?
        )
    }

}
