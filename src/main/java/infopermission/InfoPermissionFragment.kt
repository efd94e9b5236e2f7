/*
 * Screen where the user sets push and SMS notification permissions and sees their phone and email.
 * onAttach wires the view model's profile and permission StateHolders to the consumers below, and
 * it turns the policy-link and close-icon clicks into view-model events. initViews attaches the
 * phone mask, the save button and the spinner tint. A save goes through the view model into
 * permissionState. Its loading state drives the save button, and its result triggers navigation
 * away. The profile's load state selects the ViewFlipper page.
 */
package infopermission

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFragmentScreen
import app.navigation.NavigationScreen
import app.support.getColorCompat
import com.google.android.material.button.MaterialButton
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.views.MaskTemplates
import ru.melrano.syrovel.R
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import com.jakewharton.rxbinding3.view.clicks

class InfoPermissionFragment : BaseVmFragment<InfoPermissionViewModel>() {

    /**
     * Created lazily on first access, so provideViewModel runs only when the fragment first needs
     * the view model.
     */
    override val viewModel: InfoPermissionViewModel by lazy { provideViewModel(InfoPermissionViewModel::class.java) }

    companion object {

        fun createScreen(): NavigationScreen = InfoPermissionFragment().toFragmentScreen()
    }

    override fun getScreenName() = "InfoPermissionFragment"

    override fun getAnalyticsEventName() = "InfoPermission screen"

    override fun onAttach(vm: InfoPermissionViewModel) {

        with(vm) {

            // Profile data fills the phone and email fields, its load state picks the flipper
            // page, and its errors show a snackbar.
            profileState.getData().bindStateConsumer(profileObserver)

            profileState.state.bindStateConsumer(pageObserver)

            profileState.error.bindObservable(errorSnackbar())

            permissionState.getData().bindStateConsumer(permissionResultObserver)
            permissionState.state.bindStateConsumer(saveStateObserver)
            // Save failures are both shown to the user and reported to errorManager under this
            // fragment's signature.
            permissionState.error.bindObservableFn { error ->
                errorSnackbar().accept(error)
                errorManager.sendError(MetricaErrorSignature.infoPermissionFragmentConsumeState, error)
            }

            requireView().findViewById<TextView>(ViewIds.textViewInfoPermissionRulesLink).clicks().bindTrigger(policyLinkEvent)
            // The close icon fires saveEvent rather than just closing, so dismissing the screen
            // also runs the view model's save path.
            requireView().findViewById<ImageView>(ViewIds.imageViewInfoPermissionClose).clicks().bindTrigger(saveEvent)

        }
    }

    /**
     * Any emitted result, true or false, leads to showPermissionDialog, which pushes the main
     * bottom-bar screen.
     */
    private val permissionResultObserver =
        Consumer<Boolean> { isSuccess ->
            viewModel.showPermissionDialog()

        }

    private val profileObserver =
        Consumer<Profile> {
            requireView().findViewById<TextView>(ViewIds.textViewInfoPermissionPhone).text = it.phone
            // An empty email hides the whole email row instead of showing a blank value.
            if (it.email.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.textViewInfoPermissionEmail).text = it.email
                requireView().findViewById<ConstraintLayout>(ViewIds.layoutInfoPermissionEmail).isVisible=true
            } else {
                requireView().findViewById<ConstraintLayout>(ViewIds.layoutInfoPermissionEmail).isVisible=false
            }
        }


    /**
     * While loading, the label is cleared and the button disabled, so the spinner shows alone and
     * a second tap cannot resend. On failure both are restored. Other states change nothing here
     * and leave the button as it is.
     */
    private val saveStateObserver = Consumer<LoadState> { state ->
        if (state.isLoading()) {
            requireView().findViewById<MaterialButton>(ViewIds.buttonInfoPermissionSave).text = ""
            requireView().findViewById<MaterialButton>(ViewIds.buttonInfoPermissionSave).isEnabled = false
            requireView().findViewById<ProgressBar>(ViewIds.progressBarPermissionInfoEnter).isVisible = true
        } else if (state.isFailure()) {
            requireView().findViewById<MaterialButton>(ViewIds.buttonInfoPermissionSave).text = getString(R.string.common_save)
            requireView().findViewById<MaterialButton>(ViewIds.buttonInfoPermissionSave).isEnabled = true
            requireView().findViewById<ProgressBar>(ViewIds.progressBarPermissionInfoEnter).isVisible = false
        }
    }


    private val pageObserver: Consumer<LoadState> = Consumer { state ->

        state.code?.let {
            requireView().findViewById<ViewFlipper>(ViewIds.viewFlipperInfoPermission).displayedChild = it
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_info_permission

    // Input mask for the phone number field
    private fun createLinkHighlighter() = MaskFormatWatcher(
        MaskImpl(MaskTemplates.plusSevenMaskParts, true)
    )

    private fun applyLinkStyle() {
        // Installs the mask built from plusSevenMaskParts on the phone text view, and each call
        // creates a new watcher.
        createLinkHighlighter().installOn(requireView().findViewById<TextView>(ViewIds.textViewInfoPermissionPhone))
    }

    override fun initViews(view: View) {
        applyLinkStyle()

        // Switch states are read at tap time and passed push first, SMS second, matching the
        // parameter order of saveNotifications.
        requireView().findViewById<MaterialButton>(ViewIds.buttonInfoPermissionSave).setOnClickListener {
            viewModel.saveNotifications(
                requireView().findViewById<SwitchCompat>(ViewIds.switchInfoPermissionPush).isChecked,
                requireView().findViewById<SwitchCompat>(ViewIds.switchInfoPermissionSms).isChecked
            )
        }
        // Tints the indeterminate spinner white with SRC_ATOP, which keeps the drawable's shape
        // and replaces its colours.
        requireView().findViewById<ProgressBar>(ViewIds.progressBarPermissionInfoEnter).indeterminateDrawable
            .setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    getColorCompat(R.color.white),
                    BlendModeCompat.SRC_ATOP
                )
            )
    }
}
