/*
 * Holds one ProfileStatus in its response field and nothing more.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.ProfileStatus

data class ChangePhoneMailingResponse(val response: ProfileStatus) : ModelResponse
