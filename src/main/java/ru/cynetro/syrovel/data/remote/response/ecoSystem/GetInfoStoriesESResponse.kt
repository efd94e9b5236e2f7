package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

import sa.c_2

/**
 * The list itself may be null, while each entry's fields are declared non-null.
 */
class GetInfoStoriesESResponse(
    @field:c_2("list") val list: List<Data>?
) : ModelResponse {
    class Data(
        @field:c_2("stories_id") val id: String,
        @field:c_2("title") val title: String,
        @field:c_2("preview_url") val previewLink: String,
        @field:c_2("background_color") val backgroundColor: String
    )
}
