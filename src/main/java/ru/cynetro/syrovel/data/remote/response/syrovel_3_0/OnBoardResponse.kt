/*
 * A top-level ModelResponse with nullable heading fields and a nullable list of
 * OnBoardItemResponse entries; as a data class, equality compares all five fields.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class OnBoardResponse(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val buttonText: String?,
    val items: List<OnBoardItemResponse>?
) : ModelResponse
