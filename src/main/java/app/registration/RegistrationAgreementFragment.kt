/*
 * Shows the registration agreement in a web view and lets the user confirm it to create a profile.
 * The arguments carry the sign-up params and optional agreements, which are passed to the view
 * model on show. On attach, confirm clicks feed the view model's create-profile event, agreement
 * data is loaded as HTML, and the sign-up load state drives the confirm button and its progress
 * bar.
 */
package app.registration

import android.os.Bundle
import android.view.View
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.BaseVmFragment
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks
import app.deeplink.toFeatureScreen
import kotlinx.android.synthetic.main.fragment_agreement_with_conditions.*
import app.navigation.NavigationScreen
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.RegistrationAgreements
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationUseCase
import ru.melrano.syrovel.R
import travel.webview.AppWebViewClient

class RegistrationAgreementFragment : BaseVmFragment<RegistrationViewModel>(), AppWebViewClient.PageListener {

    companion object {
        /**
         * Agreements may be null, and the view model then fetches them itself.
         */
        fun newInstance(regData: RegistrationUseCase.Params, agreements: RegistrationAgreements?): NavigationScreen {
            val regFrag = RegistrationAgreementFragment()
            regFrag.arguments = Bundle().apply {
                putSerializable("REGISTRATION_PARAMS", regData)
                putSerializable("REGISTRATION_CONDITIONS", agreements)
            }
            return regFrag.toFeatureScreen()
        }
    }

    override fun getLayoutId() = R.layout.fragment_agreement_with_conditions

    override val viewModel: RegistrationViewModel by lazy {
        createViewModel(RegistrationViewModel::class.java)
    }

    private val params by lazy {
        // This is read once. The fragment must be built through newInstance, because a missing
        // value fails the cast to the non-null params type.
        arguments?.getSerializable("REGISTRATION_PARAMS") as RegistrationUseCase.Params
    }
    private val agreements by lazy {
        arguments?.getSerializable("REGISTRATION_CONDITIONS") as RegistrationAgreements?
    }

    private val webClient = AppWebViewClient()

    /**
     * Each load state of the sign-up result goes to a button observer built for the confirm button
     * and its progress bar.
     */
    private fun confirmClickListener(): Consumer<LoadState> = Consumer {
        LoadState.createButtonObserver(buttonConfirm, progressBarConfirm).accept(it)
    }

    override fun getAnalyticsEventName(): String {
        return "AgreementWithConditionsAndRegisterFragment"
    }

    override fun onPageStarted() {
        // Page callbacks can arrive after the fragment is detached, and this check keeps the code
        // from touching views in that case.
        if (isAdded.not()) return
        progressBarAgreement.visibility = View.VISIBLE
    }

    override fun onPageFinished() {
        if (isAdded.not()) return
        progressBarAgreement.visibility = View.GONE
    }

    /** A failed page load ends the progress, as a finished one does. */
    override fun onLoadError() {
        if (isAdded.not()) return
        progressBarAgreement.visibility = View.GONE
    }

    override fun initViews(view: View) {
        webViewAgreement.webViewClient = webClient
        // Registers this fragment so the client's page start, finish and error calls reach the
        // agreement progress bar.
        webClient.setListener(this)
        // Выключение дискового кэша для webview
        webViewAgreement.settings.setAppCacheEnabled(false)
    }

    override fun onShow(vm: RegistrationViewModel) {
        vm.setRegistrationData(params, agreements)
    }

    override fun onAttach(vm: RegistrationViewModel) {
        bindEvent(toolbar.navigationClicks(), refreshConsumer())
        buttonConfirm.clicks().bindTrigger(vm.createProfileEvent)

        bindSource(vm.resultEvents.observable, confirmClickListener())
        bindEvent(vm.agreementsState.getData().observable) { result ->
            viewConfirmWrapper.visibility = View.VISIBLE
            // Makes the page width fit the screen before the HTML is loaded.
            webViewAgreement.settings.loadWithOverviewMode = true
            webViewAgreement.settings.useWideViewPort = true
            webViewAgreement.loadAgreementText(result.personal.policy)
        }
        bindSource(vm.agreementsState.error.observable, errorConsumer())
        bindEvent(vm.agreementsState.state.observable) { state ->
            webViewAgreement.visibility = if (state == LoadState.SUCCESS) View.VISIBLE else View.GONE
        }
    }
}
