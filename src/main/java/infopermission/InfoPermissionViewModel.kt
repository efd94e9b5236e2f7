/*
 * Backs InfoPermissionFragment by holding the profile state and the save-result state. It picks
 * between the ecosystem and the regular notification use case by the stored client type, and it
 * handles the policy-link and close events. The profile load and both event bindings are set up in
 * onPause.
 */
package infopermission

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.core.di.MainBottomBarFragment
import app.mvvm.Relays.EventRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.ecoSystem.ClientType
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeNotificationsESUseCase
import ru.cynetro.syrovel.domain.interactor.profile.ChangeNotificationsUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase

class InfoPermissionViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val changeNotificationsUseCase: ChangeNotificationsUseCase,
    private val changeNotificationsESUseCase: ChangeNotificationsESUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * True only when the stored client type parses to ECOSYSTEM, and any other value takes the
     * regular use case.
     */
    private fun isEcosystemClient(): Boolean =
        ClientType.parseType(preferences.clientType) == ClientType.ECOSYSTEM

    private fun buildNotificationsUseCase(
        turnOnPush: Boolean,
        turnOnSmsNotifications: Boolean
    ): UseCase<out Any, Boolean> = if (isEcosystemClient()) {
        // Both Params constructors take the SMS flag first and the push flag second, the reverse
        // of this method's arguments.
        changeNotificationsESUseCase.params(
            ChangeNotificationsESUseCase.Params(
                turnOnSmsNotifications,
                turnOnPush
            )
        )
    } else {
        changeNotificationsUseCase.params(
            ChangeNotificationsUseCase.Params(
                turnOnSmsNotifications,
                turnOnPush
            )
        )
    }

    val saveEvent = EventRelay<Unit>()

    fun showPermissionDialog() {
        pushSecondaryRoute(MainBottomBarFragment.newScreen(tagOrderFrom = true))
    }

    val profileState = StateHolder<Profile>()

    val policyLinkEvent = EventRelay<Unit>()

    val permissionState = StateHolder<Boolean>()

    fun saveNotifications(turnOnPush: Boolean, turnOnSmsNotifications: Boolean) {
        // The result goes into permissionState, which the fragment observes for button state,
        // errors and navigation, and the subscription is registered with addDisposableRef.
        buildNotificationsUseCase(turnOnPush,turnOnSmsNotifications).subscribe(observeResult(permissionState))
            .addDisposableRef()
    }


    override fun onPause() {
        super.onPause()
        getProfileUseCase.subscribe(observeResult(profileState)).addDisposableRef()
        bindEvent(policyLinkEvent) {
            // If no policy link is stored, the tap does nothing.
            preferences.informPolicyLink?.let {
                pushSecondaryRoute(
                    CustomTabLink(
                        it
                    )
                )
            }
        }
        bindEvent(saveEvent) {
            // Closing turns both channels on and navigates at once, without waiting for the save
            // or recording it in permissionState.
            buildNotificationsUseCase(turnOnPush = true,turnOnSmsNotifications = true).subscribe()
            showPermissionDialog()
        }
    }
}
