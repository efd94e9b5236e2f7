/*
 * Pairs a required verificationData with a successData that may be null when absent.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.VerificationData

data class ChangePasswordResponse(
    val verificationData: VerificationData,
    val successData: SuccessData?
) : ModelResponse
