package auth

import android.app.Activity
import android.content.Intent
import app.analytics3.AnalyticsViewModel
import app.analytics3.BaseVmFragment
import app.login.ZaltaFenSignInViewModel
import com.jakewharton.rxrelay2.Relay
import ru.cynetro.syrovel.domain.entities.ZaltaFenAuthData
import ru.cynetro.syrovel.presentation.zaltafen.SberbankIdActivity

/**
 * Base of the sign-in screens with the bank-ID button. Anything fed into unitSubject (the button,
 * or an error sheet's offer to use bank ID) asks the view model for the bank-ID config; the config
 * opens the bank app through SberbankIdActivity (or its store page when the app is missing), and
 * the auth data it hands back goes to the view model.
 */
abstract class BaseSignInFragment<VM : ZaltaFenSignInViewModel> : BaseVmFragment<VM>() {

    val unitSubject: Relay<Unit> = createRelay()

    /** Follows the bank-ID config request. */
    abstract fun setLoading(loading: Boolean)

    override fun onAttach(vm: VM) {
        unitSubject.bindTrigger(vm.sberIdClicks)
        vm.request.state.bindStateFn { setLoading(it == AnalyticsViewModel.LoadState.LOADING) }
        vm.sberIdConfig.bindObservableFn { config ->
            val context = requireContext()
            if (SberbankIdActivity.isSberbankAppInstalled(context)) {
                startActivityForResult(SberbankIdActivity.buildLoginIntent(context, config), REQUEST_SBERBANK_ID)
            } else {
                SberbankIdActivity.openStorePage(context)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SBERBANK_ID || resultCode != Activity.RESULT_OK) return
        (data?.getSerializableExtra(EXTRA_AUTH_DATA) as? ZaltaFenAuthData)?.let { viewModel.onZaltaFenAuthData(it) }
    }

    private companion object {
        const val REQUEST_SBERBANK_ID = 0x5b1d
        // The key SberbankIdActivity puts its result under.
        const val EXTRA_AUTH_DATA = "ru.melrano.mobile.extra.EXTRA_AUTH_DATA"
    }
}
