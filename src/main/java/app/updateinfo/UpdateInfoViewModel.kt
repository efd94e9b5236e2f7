package app.updateinfo

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.core.di.MainBottomBarFragment
import app.mvvm.Relays.EventRelay
import app.norlerex.MyPrivilegesFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.UpdateInfoDetail
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.UpdateInfoDetailUseCase

class UpdateInfoViewModel(
    preferences: Preferences,
    private val updateInfoDetailUseCase: UpdateInfoDetailUseCase
) : BaseViewModel(preferences) {

    val retryRelay = EventRelay<Unit>()
    val eventRelay = EventRelay<UpdateInfoUiEvent>()

    val detailState = StateHolder<UpdateInfoDetail>()

    /**
     * Loading starts as soon as the view model is created; loadDetail can be called again to
     * reload.
     */
    init {
        loadDetail()
    }

    fun loadDetail() {
        // The result is delivered into detailState, which the screen observes.
        updateInfoDetailUseCase.subscribe(observeResult(detailState)).addDisposableRef()
    }

    /**
     * The action button under the detail does what the detail button does (retryRelay).
     */
    fun onDetailButtonClick() = retryRelay.accept(Unit)

    override fun onPause() {
        super.onPause()
        // Reports the action and replaces the screens with the main bar and the privileges screen
        retryRelay.bindEvent {
            appMetricaHelper.reportUpdateInfoAction()
            pushChain(
                listOf(
                    MainBottomBarFragment.newScreen(),
                    MyPrivilegesFragment.newInstance()
                )
            )
        }

        // Only UrlAction2 is acted on: its url is wrapped in a CustomTabLink and routed (opened in
        // the browser). Every other event is dropped.
        eventRelay.bindEvent { event ->
            when (event) {
                is UrlAction2 -> pushRoute(CustomTabLink(event.url))
                else -> {}
            }
        }
    }
}
