/*
 * Wraps the refreshed Session, which is never null, as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Session

data class RefreshSessionResponse(
    val session: Session
) : ModelResponse
