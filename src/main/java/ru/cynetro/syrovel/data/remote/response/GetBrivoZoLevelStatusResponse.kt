/*
 * Holds a status reply in which every field, including the nested title and button title, may be
 * absent.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetBrivoZoLevelStatusResponse(
    val isButtonActive: Boolean?,
    val isPromocodeActivated: Boolean?,
    val messages: BrivoZoLevelMessagesDto?

) : ModelResponse {
    data class BrivoZoLevelMessagesDto(
        val title: String?,
        val buttonTitle: String?
    )
}
