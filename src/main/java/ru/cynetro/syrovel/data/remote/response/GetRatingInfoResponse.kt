/*
 * Carries a single nullable status string for the rating info reply.
 */
package ru.cynetro.syrovel.data.remote.response

class GetRatingInfoResponse(val status: String?) : ModelResponse
