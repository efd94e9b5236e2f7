/*
 * Drives a screen that confirms approval of a list of privileges. A confirm event sends the item
 * ids and agreement version from data to the approve use case, and the outcome comes back through
 * resultState. Its load state switches the loading flag. Its data either navigates to the main
 * screen or shows error text. Its error becomes either an error dialog or an error message.
 * Closing that dialog can lead to the main screen or to a one-shot back event. The data property
 * must be set before the first confirm event, because buildApproveData reads it.
 */
package app.privileges3

import android.content.Context
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.core.di.MainBottomBarFragment
import app.norlerex.MyPrivilegesFragment
import app.brivozo.tooltip.TooltipData
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesApproveData
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesApproveResultData
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesListConfirm
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesApproveUseCase
import app.errordialog.ErrorBehaviourResolver
import app.errordialog.ErrorDialogArgs
import app.errordialog.CloseBehaviour as OnCloseBehaviour
import ru.melrano.syrovel.R

class PrivilegesConfirmViewModel(
    preferences: Preferences,
    private val context: Context,
    val privilegesApproveUseCase: PrivilegesApproveUseCase
) : BaseViewModel(preferences) {

    /**
     * Answers whether an API error code is one the dialog supports, and which close behaviour that
     * code maps to.
     */
    private val errorIndicationMapper = ErrorBehaviourResolver()

    // HTTP codes for which an error with indication is shown as a dialog
    private val httpCodes = listOf(422)

    val loadingState = StateRelay<Boolean>()
    val errorTextState = StateRelay<String>()
    val indicationState = StateRelay<ErrorDialogArgs>()
    val inputEvent = EventRelay<String>()
    val confirmEvent = EventRelay<Unit>()
    val closeEvent = EventRelay<OnCloseBehaviour>()
    val resultState = StateHolder<PrivilegesApproveResultData>()
    val goBackEvent = SharedRelay<Unit>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so
     * confirmEvent must not fire first.
     */
    lateinit var data: PrivilegesListConfirm

    override fun onPause() {
        super.onPause()
    }

    init {
        // Every confirm event builds a fresh request from the current data and starts a new
        // subscription.
        bindEvent(confirmEvent) {
            privilegesApproveUseCase.params(buildApproveData())
                    .subscribe(observeResult(resultState))
                    .addDisposableRef()
        }

        // Only LOADING turns the flag on, and both end states turn it off. INITIAL leaves whatever
        // value was last sent.
        bindState(resultState.state) {
            when (it) {
                LoadState.LOADING -> loadingState.sendState(true)
                LoadState.SUCCESS, LoadState.FAILURE -> loadingState.sendState(false)
                LoadState.INITIAL -> Unit
            }
        }

        // A delivered result can still have isSuccess false. In that case its description, if
        // present, is shown as error text and the screen stays put. On success, a non-null
        // description becomes the tooltip on the privileges screen, and a null one gives no
        // tooltip.
        bindState(resultState.getData()) {
            loadingState.sendState(false)
            if (it.isSuccess) {
                appMetricaHelper.trackApproveSuccess()
                navigateToMainScreen(it.description?.let { message -> TooltipData(message) })
            } else {
                it.description?.also { message -> errorTextState.sendState(message) }
            }
        }

        // The dialog needs all three conditions. For example, a 422 with a known code but a null
        // indication falls to the text branch. The network message appears only when
        // noInternetError is set, and every other case gets the generic confirm error.
        bindReplay(resultState.error) {
            loadingState.sendState(false)
            if (it.httpCode in httpCodes &&
                errorIndicationMapper.isKnownError(it.apiErrorCode) &&
                it.indication != null
            ) {
                indicationState.sendState(
                    ErrorDialogArgs(
                        onCloseBehaviour = errorIndicationMapper.resolveBehaviour(it.apiErrorCode),
                        indication = it.indication!!
                    )
                )
            } else {
                if (it.noInternetError) {
                    errorTextState.sendState(context.getString(R.string.common_network_error))
                } else {
                    errorTextState.sendState(context.getString(R.string.my_priv_confirm_error))
                }
            }
        }

        // The string from the input event is wrapped in CustomTabLink and pushed as a secondary
        // route.
        bindEvent(inputEvent) { pushSecondaryRoute(CustomTabLink(it)) }
        bindEvent(closeEvent) { onErrorDialogClose(it) }
    }

    /**
     * Sends the ids of all items in list order, with the agreement version converted to Long.
     */
    private fun buildApproveData() = PrivilegesApproveData(
        data.items.map { it.id },
        1,
        data.confirmPopup.rules.agreementVersion.toLong()
    )

    /**
     * Pushes a two-screen chain: the bottom bar screen first, then the privileges screen with the
     * optional tooltip.
     */
    private fun navigateToMainScreen(tooltipData: TooltipData?) =
        pushChain(
            listOf(
                MainBottomBarFragment.newScreen(),
                MyPrivilegesFragment.newInstance(tooltipData)
            )
        )

    /**
     * Close behaviours other than GoToMain and GoBack do nothing here.
     */
    private fun onErrorDialogClose(closeBehaviour: OnCloseBehaviour) {
        when (closeBehaviour) {
            OnCloseBehaviour.GoToMain -> {
                navigateToMainScreen(null)
            }
            OnCloseBehaviour.GoBack -> {
                // Sent as a replay through the shared relay rather than as a state.
                goBackEvent.sendReplay(Unit)
            }
            else -> {
            }
        }
    }
}
