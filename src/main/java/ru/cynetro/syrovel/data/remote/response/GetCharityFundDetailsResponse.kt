/*
 * Carries a charity fund's detail fields; every field except headline may be null.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetCharityFundDetailsResponse(
    val converters: List<ConverterItem>?,
    val detailedDescription: String?,
    val id: String?,
    val image: String?,
    val title: String?,
    val name: String?,
    val shortDescription: String?,
    val headline: String
) : ModelResponse
