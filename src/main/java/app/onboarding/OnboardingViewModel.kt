/*
 * Drives an onboarding section screen: it loads the media list for the section type and handles
 * play and close taps. setType should run before onPause, because onPause passes the current type
 * to the use case, and otherwise UNKNOWN is used. Play taps on media that has a video link are
 * replayed on videoLinkRelay. Close saves the run flag for the type and then replays the close
 * event.
 */
package app.onboarding

import android.content.Context
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.OnboardingSectionPref
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionMedia
import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionType
import ru.cynetro.syrovel.domain.interactor.onboardingSection.GetOnboardingSectionUseCase
import ru.melrano.syrovel.R
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder

class OnboardingViewModel(
    private val getOnboardingSectionUseCase: GetOnboardingSectionUseCase,
    private val onboardingSectionPref: OnboardingSectionPref,
    private val context: Context,
    preferences: Preferences,
) : BaseViewModel(preferences) {
    private var onboardingSectionType: OnboardingSectionType = OnboardingSectionType.UNKNOWN

    private val mediaState = StateHolder<List<OnboardingSectionMedia>>()
    private val mediaRelay = EventRelay<OnboardingSectionMedia>()
    private val closeRelay = EventRelay<Unit>()
    private val videoLinkRelay = SharedRelay<String>()
    private val closeEvent = SharedRelay<Unit>()

    fun getCloseEvent(): SharedRelay<Unit> = closeEvent

    fun getMediaState(): StateHolder<List<OnboardingSectionMedia>> = mediaState

    fun getVideoLinkRelay() = videoLinkRelay

    fun getMediaRelay() = mediaRelay

    fun getCloseRelay() = closeRelay

    override fun onPause() {
        // The label appends the gift-certificates title string whatever onboardingSectionType
        // holds; the close event below does the same.
        trackLabeledEvent("Онбординг", "Просмотр онбординга " + context.getString(R.string.all_services_gift_certificates_title), emptyList())

        // Results land in mediaState through its own observeResult.
        subscribeUseCase(getOnboardingSectionUseCase.params(onboardingSectionType), mediaState.observeResult()).addDisposableRef()

        bindEvent(mediaRelay) { media ->
            val video = media.video
            // Media without a video value is ignored, so the tap does nothing.
            if (video != null) sendReplay(getVideoLinkRelay(), video)
        }

        bindEvent(closeRelay) {
            trackLabeledEvent("Онбординг", "Закрытие онбординга " + context.getString(R.string.all_services_gift_certificates_title), emptyList())
            // Stores false for the current section type, and this call comes before the close
            // event is sent.
            onboardingSectionPref.saveRun(onboardingSectionType, false)
            sendReplay(getCloseEvent(), Unit)
        }
    }

    fun setType(type: OnboardingSectionType) {
        onboardingSectionType = type
    }
}
