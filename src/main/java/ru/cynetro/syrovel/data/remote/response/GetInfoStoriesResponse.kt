package ru.cynetro.syrovel.data.remote.response

import sa.c_2

class GetInfoStoriesResponse(
    @c_2("list") val list: List<Data>?
) : ModelResponse {

    /**
     * These fields are non-null, unlike the nullable list that holds them.
     */
    class Data(
        @c_2("stories_id") val id: String,
        @c_2("title") val title: String,
        @c_2("preview_url") val previewLink: String,
        @c_2("background_color") val backgroundColor: String
    )
}
