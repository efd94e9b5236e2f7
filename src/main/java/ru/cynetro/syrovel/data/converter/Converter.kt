/*
 * Wraps a conversion lambda that receives the API method descriptor along with each DTO.
 */
package ru.cynetro.syrovel.data.converter

abstract class Converter<DTO : Any, DOMAIN>(
    private val fromDto: (String, DTO) -> DOMAIN
) {

    fun convertFromDto(apiMethodDescriptor: String, dtoModel: DTO): DOMAIN {
        return fromDto(apiMethodDescriptor, dtoModel)
    }

}
