/*
 * Models onboarding sections by subclassing ArrayList, so the response itself is the list of media
 * entries, each needing a title.
 */
package ru.cynetro.syrovel.data.remote.response

class GetOnboardingSectionResponse : ArrayList<GetOnboardingSectionResponse.OnboardingSectionMedia>(), ModelResponse {

    data class OnboardingSectionMedia(
        val title: String,
        val description: String?,
        val image: String?,
        val video: String?,
        val showType: String?
    ) : ModelResponse
}
