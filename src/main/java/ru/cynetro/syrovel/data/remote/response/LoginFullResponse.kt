/*
 * Login response that reuses the domain VerificationData and Session types directly, both
 * nullable.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.entities.VerificationData

data class LoginFullResponse(
    val verificationData: VerificationData?,
    val session: Session?
) : ModelResponse
