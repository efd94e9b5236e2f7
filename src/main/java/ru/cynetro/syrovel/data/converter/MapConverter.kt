/*
 * Wraps a conversion lambda for map entries, which receives the API method descriptor, the entry
 * key and the DTO value; this lambda is public.
 */
package ru.cynetro.syrovel.data.converter

abstract class MapConverter<DTO : Any, DOMAIN>(
    val fromDto: (String, String, DTO) -> DOMAIN
) {

    fun convertFromDto(apiMethodDescriptor: String, key: String, dtoModel: DTO): DOMAIN {
        return fromDto(apiMethodDescriptor, key, dtoModel)
    }

}
