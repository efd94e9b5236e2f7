/*
 * Single game decoded by Gson; every field is nullable, so callers must handle any missing value.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.GameStory

data class GetExactGameResponse(
    val attempt: Int?,
    val description: String?,
    val id: String?,
    val preview: String?,
    val stories: GameStory?,
    val title: String?
) : ModelResponse
