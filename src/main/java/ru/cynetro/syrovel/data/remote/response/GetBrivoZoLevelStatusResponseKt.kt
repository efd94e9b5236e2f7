/*
 * Maps the status reply to its domain form: missing flags become false and missing texts become
 * empty strings, while an absent messages block stays null.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus

fun GetBrivoZoLevelStatusResponse.toDomain(): BrivoZoLevelStatus = BrivoZoLevelStatus(
    isButtonActive = isButtonActive ?: false,
    isPromocodeActivated = isPromocodeActivated ?: false,
    messages = messages?.toDomain()
)

fun GetBrivoZoLevelStatusResponse.BrivoZoLevelMessagesDto.toDomain(): BrivoZoLevelStatus.BrivoZoLevelMessages =
    BrivoZoLevelStatus.BrivoZoLevelMessages(
        title = title.orEmpty(),
        buttonTitle = buttonTitle.orEmpty()
    )
