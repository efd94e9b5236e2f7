/*
 * Reads cities as a string-keyed map of Content entries, kept in the order they are added.
 */
package ru.cynetro.syrovel.data.remote.response

class GetCitiesResponse : LinkedHashMap<String, GetCitiesResponse.Content>(), ModelResponse {

    /**
     * Only id is declared non-null.
     */
    data class Content(
        val id: String,
        val code: String?,
        val name: String?,
        val lat: String?,
        val lon: String?,
        val current: Boolean?
    )
}
