/*
 * Shows a four-dot passcode keypad and connects it to PasscodeViewModel through reactive bindings:
 * taps go into view model triggers, and view model streams come back as title text, progress
 * visibility, dot images, error snackbars and two bottom-sheet dialogs. All of this wiring happens
 * in onAttach(vm), which reads the view with requireView and so must run after the view exists.
 * The lazy behaviorArg, read from the arguments, picks the first title and which controls are
 * hidden. Biometric unlock uses a BiometricPrompt whose callbacks push a Cipher or an error code
 * into relays that feed the view model. The prompt is cancelled in onPause, and both sheets and
 * the prompt are closed in onDestroy.
 */
package passcode

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.KeystoreCipherHelper
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.DeepLinkViewModel
import app.deeplink.toFeatureScreen
import app.deeplink.toFragmentScreen
import app.support.addFragmentTransitions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.melrano.syrovel.R
import javax.crypto.Cipher

class PasscodeFragment : BaseVmFragment<PasscodeViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_passcode

    /**
     * Created once by the lazy delegate and returned by the viewModel override below, so the base
     * class and this fragment work with the same instance.
     */
    private val passcodeViewModel: PasscodeViewModel by lazy { provideViewModel(PasscodeViewModel::class.java) }

    /**
     * Scoped to the activity when there is one, so a message posted here belongs to the
     * activity-level model; it falls back to the fragment's own scope when the activity is null.
     * Its only use is the password-changed message in the pinStepIndex binding.
     */
    val sharedViewModel: DeepLinkViewModel by lazy {
        ViewModelProvider(activity ?: this, viewModelFactory).get(DeepLinkViewModel::class.java)
    }

    /**
     * Null when there are no arguments or no behavior key; then onAttach skips setBehavior and all
     * title and visibility setup. A value of another type stored under the key would make the cast
     * throw.
     */
    private val behaviorArg: PasscodeFragment.Behavior? by lazy { arguments?.get(ARG_BEHAVIOR) as PasscodeFragment.Behavior? }

    /**
     * These three stay null until setupBiometrics runs in onAttach. biometricPrompt also stays
     * null when canAuthenticate is not BIOMETRIC_SUCCESS, which is why every later use is
     * null-safe.
     */
    private var biometricManager: BiometricManager? = null
    private var biometricPrompt: BiometricPrompt? = null
    private var promptInfo: BiometricPrompt.PromptInfo? = null

    private val stageSubject = createRelay<Unit>()
    /**
     * Carries the canAuthenticate result into vm.fingerprintErrorCode. It is bound before
     * setupBiometrics emits into it.
     */
    private val biometricStatusSubject = createRelay<Int>()
    private val resetSubject = createRelay<Unit>()
    /**
     * Fed from the prompt callbacks on the main executor and bound to vm.fingerprintAuthEventNav
     * and vm.fingerprintErrorEvent.
     */
    private val biometricSuccessSubject = createRelay<Cipher>()
    private val biometricErrorSubject = createRelay<Int>()

    /**
     * Holds the most recently built sheet, so forgotPasswordNav and dismissDialogs can close it.
     * Each recoveryNav builds a new one and overwrites the field.
     */
    private var forgotPasswordDialog: Dialog? = null
    private val forgotPasswordCloseSubject = createRelay<Unit>()
    private val forgotPasswordConfirmSubject = createRelay<Unit>()

    /**
     * Set by createFingerprintDialog. The dismiss listener set there fires vm.retryEvent.
     */
    private var fingerprintDialog: Dialog? = null
    private var fingerprintView: View? = null
    private val fingerprintConfirmSubject = createRelay<Unit>()
    private val fingerprintCloseSubject = createRelay<Unit>()

    companion object {
        fun newInstance(
            behavior: PasscodeFragment.Behavior,
            accessKey: String? = null,
            shouldShowCitiesScreen: Boolean = true
        ) = PasscodeFragment().apply {
            // The behavior enum is stored as a Serializable. The access key may be null, and the
            // cities flag defaults to true.
            arguments = bundleOf(
                ARG_BEHAVIOR to behavior,
                ACCESS_KEY to accessKey,
                ARG_SHOULD_SHOW_CITIES_SCREEN to shouldShowCitiesScreen
            )
        }.toFeatureScreen()

        // Leaves out the cities flag and adds fragment transitions before wrapping the fragment as
        // a fragment screen rather than a feature screen.
        fun newInstanceWithoutCities(
            behavior: PasscodeFragment.Behavior,
            accessKey: String? = null,
        ) = PasscodeFragment().apply {
            arguments = bundleOf(
                ARG_BEHAVIOR to behavior,
                ACCESS_KEY to accessKey,
            )
        }.addFragmentTransitions().toFragmentScreen()

        private const val ARG_BEHAVIOR = "ARG_BEHAVIOR"
        private const val ACCESS_KEY = "ACCESS_KEY"
        private const val ARG_SHOULD_SHOW_CITIES_SCREEN = "ARG_SHOULD_SHOW_CITIES_SCREEN"
    }

    /**
     * Passed to vm.setBehavior and used in onAttach to choose the starting title and hidden
     * controls. CHANGE also enables the password-changed message on the last step.
     */
    enum class Behavior { REGULAR_AUTH, LOGIN, REGISTER, CHANGE }

    /**
     * Each call is null-safe, so this is harmless when a dialog or the prompt was never created.
     */
    private fun dismissDialogs() {
        biometricPrompt?.cancelAuthentication()
        fingerprintDialog?.dismiss()
        forgotPasswordDialog?.dismiss()
    }

    /**
     * When activity is null, nothing is built and the method returns whatever the field already
     * holds, which is null on the first call. The buttons only emit into relays and do not dismiss
     * the sheet; closing it is left to the view model's forgotPasswordNav. Tapping outside cancels
     * it.
     */
    private fun createForgotPasswordDialog(): Dialog? {
        activity?.let {
            val view = LayoutInflater.from(it).inflate(R.layout.bottom_sheet_forgot_password, null)

            view.findViewById<ImageButton>(ViewIds.buttonClose).setOnClickListener { forgotPasswordCloseSubject.accept(Unit) }
            view.findViewById<MaterialButton>(ViewIds.buttonConfirm).setOnClickListener { forgotPasswordConfirmSubject.accept(Unit) }

            forgotPasswordDialog = BottomSheetDialog(it).apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                setContentView(view)
            }
        }

        return forgotPasswordDialog
    }

    /**
     * Same pattern as the forgot-password sheet, but an outside touch does not cancel it, while
     * back still does. Whenever a shown sheet is dismissed (by the user, by fingerprintSettingsNav
     * or by dismissDialogs), retryEvent reaches the view model.
     */
    private fun createFingerprintDialog(): Dialog? {
        activity?.let {
            fingerprintView = LayoutInflater.from(it).inflate(R.layout.bottom_sheet_use_fingerprint, null).also { view ->
                view.findViewById<ImageButton>(ViewIds.buttonClose).setOnClickListener { fingerprintCloseSubject.accept(Unit) }
                view.findViewById<MaterialButton>(ViewIds.buttonConfirm).setOnClickListener { fingerprintConfirmSubject.accept(Unit) }

                fingerprintDialog = BottomSheetDialog(it).apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(false)
                    setContentView(view)
                    setOnDismissListener { viewModel.retryEvent.accept(Unit) }
                }
            }
        }

        return fingerprintDialog
    }

    /**
     * Builds a prompt only when the manager reports BIOMETRIC_SUCCESS. Otherwise it returns null
     * and leaves the field untouched. Callbacks run on the main executor. A success with no
     * CryptoObject or cipher emits nothing, so the view model only ever receives a usable Cipher.
     * setupBiometrics ignores the return value; later code reads the field.
     */
    private fun createBiometricPrompt(context: Context) : BiometricPrompt? {
        if (biometricManager?.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            val execution = ContextCompat.getMainExecutor(context)
            val callback = object: BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    biometricErrorSubject.accept(errorCode)
                }
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    result.cryptoObject?.cipher?.let { biometricSuccessSubject.accept(it) }
                }
            }
            biometricPrompt = BiometricPrompt(this, execution, callback)
            return biometricPrompt
        }
        return null
    }

    /**
     * The negative button text is required when device-credential fallback is not allowed. A tap
     * on it arrives as onAuthenticationError, so it reaches biometricErrorSubject like any other
     * error.
     */
    private fun createPromptInfo() {
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.passcode_fingerprint_title))
            .setSubtitle(getString(R.string.passcode_phone_number_description))
            .setNegativeButtonText(getString(R.string.common_cancel))
            .build()
    }

    private fun initBiometricManager() {
        context?.let { biometricManager = BiometricManager.from(it) }
    }

    /**
     * The manager has to exist before createBiometricPrompt checks it, so the order matters. The
     * status is emitted even when it is not success, so the view model also learns codes such as
     * no hardware or none enrolled. Nothing happens while the fragment has no context.
     */
    private fun setupBiometrics() {
        context?.let {
            initBiometricManager()
            createBiometricPrompt(it)
            createPromptInfo()
            biometricManager?.canAuthenticate()?.let { biometricStatusSubject.accept(it) }
        }
    }

    /**
     * Marks all four dots as wrong, shakes the dot row and vibrates for 500 ms. It then calls
     * resetPinEntry after a 500 ms timer, so the red dots stay visible for about as long as the
     * vibration.
     */
    private fun showWrongPasscodeAnimation() {
        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot1).setImageResource(R.drawable.shape_passcode_wrong)
        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot2).setImageResource(R.drawable.shape_passcode_wrong)
        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot3).setImageResource(R.drawable.shape_passcode_wrong)
        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot4).setImageResource(R.drawable.shape_passcode_wrong)
        val animation = AnimationUtils.loadAnimation(context, R.anim.deny_shake_small)
        requireView().findViewById<LinearLayout>(ViewIds.layoutPassCodeDots).startAnimation(animation)
        var vibrator: Vibrator? = null
        // VibratorManager exists from API 31. Older versions get the Vibrator service directly,
        // and a missing service leaves vibrator null, so there is no vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager: VibratorManager? =
                context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            if (vibratorManager != null) {
                vibrator = vibratorManager.defaultVibrator
            }
        } else {
            vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        // VibrationEffect exists from API 26. Earlier versions use the plain millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(500)
        }
        object : CountDownTimer(500, 500) {
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                cancel()
                viewModel.resetPinEntry()
            }
        }.start()
    }

    /**
     * An error overrides the entered length and plays the wrong-passcode animation. Otherwise the
     * first n dots are filled. For example, "12" fills dots 1 and 2 and clears dots 3 and 4. A
     * length above 4 matches no branch and leaves the dots as they were.
     */
    private fun updatePasscodeDots(s: CharSequence, error: Boolean) {
        when {
            error -> {
                showWrongPasscodeAnimation()
            }
            else -> {
                val symbols = s.length
                when (symbols) {
                    0 -> {
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot1).setImageResource(R.drawable.shape_pass_code_unselected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot2).setImageResource(R.drawable.shape_pass_code_unselected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot3).setImageResource(R.drawable.shape_pass_code_unselected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot4).setImageResource(R.drawable.shape_pass_code_unselected)
                    }
                    1 -> {
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot1).setImageResource(R.drawable.shape_pass_code_selected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot2).setImageResource(R.drawable.shape_pass_code_unselected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot3).setImageResource(R.drawable.shape_pass_code_unselected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot4).setImageResource(R.drawable.shape_pass_code_unselected)
                    }
                    2 -> {
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot1).setImageResource(R.drawable.shape_pass_code_selected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot2).setImageResource(R.drawable.shape_pass_code_selected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot3).setImageResource(R.drawable.shape_pass_code_unselected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot4).setImageResource(R.drawable.shape_pass_code_unselected)
                    }
                    3 -> {
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot1).setImageResource(R.drawable.shape_pass_code_selected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot2).setImageResource(R.drawable.shape_pass_code_selected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot3).setImageResource(R.drawable.shape_pass_code_selected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot4).setImageResource(R.drawable.shape_pass_code_unselected)
                    }
                    4 -> {
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot1).setImageResource(R.drawable.shape_pass_code_selected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot2).setImageResource(R.drawable.shape_pass_code_selected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot3).setImageResource(R.drawable.shape_pass_code_selected)
                        requireView().findViewById<ImageView>(ViewIds.imageViewPassCodeDot4).setImageResource(R.drawable.shape_pass_code_selected)
                    }
                }
            }
        }
    }

    /**
     * Empty because all view setup happens in onAttach(vm).
     */
    override fun initViews(view: View): Unit = Unit

    override fun onAttach(vm: PasscodeViewModel) {
        // May be null. It is handed to setBehavior together with the behavior.
        val key = arguments?.getString(ACCESS_KEY)
        behaviorArg?.let {
            vm.setBehavior(it, key)
            when (it) {
                PasscodeFragment.Behavior.LOGIN, PasscodeFragment.Behavior.REGISTER -> {
                    // The title is only set at step 0; at later steps it is left to the step
                    // navigation bindings below. LOGIN and REGISTER hide the close button.
                    if (vm.pinStepIndex.value == 0) {
                        requireView().findViewById<TextView>(ViewIds.textViewTitle).text = getString(R.string.passcode_set_password)
                    }
                    requireView().findViewById<AppCompatImageButton>(ViewIds.buttonClose).visibility = View.GONE
                }
                PasscodeFragment.Behavior.CHANGE -> {
                    // CHANGE keeps the close button but hides the icon.
                    if (vm.pinStepIndex.value == 0) {
                        requireView().findViewById<TextView>(ViewIds.textViewTitle).text = getString(R.string.passcode_enter_old_password)
                    }
                    requireView().findViewById<ImageView>(ViewIds.imageViewIcon).visibility = View.GONE
                }
                // REGULAR_AUTH always sets the enter-password title, whatever the step, and hides
                // the close button.
                PasscodeFragment.Behavior.REGULAR_AUTH -> {
                    requireView().findViewById<TextView>(ViewIds.textViewTitle).text = getString(R.string.passcode_enter_password)
                    requireView().findViewById<AppCompatImageButton>(ViewIds.buttonClose).visibility = View.GONE
                }
            }
        }
        // The close button fires vm.initEvent. Navigation results come back through mainNavigation
        // into the base refresh consumer.
        requireView().findViewById<AppCompatImageButton>(ViewIds.buttonClose).clicks().bindTrigger(vm.initEvent)
        vm.mainNavigation.bindObservable(refreshConsumer())

        // Each key layout feeds its own digit trigger. Digit order and length limits are kept by
        // the view model.
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCode0).clicks().bindTrigger(vm.digit0Input)
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCode1).clicks().bindTrigger(vm.digit1Input)
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCode2).clicks().bindTrigger(vm.digit2Input)
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCode3).clicks().bindTrigger(vm.digit3Input)
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCode4).clicks().bindTrigger(vm.digit4Input)
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCode5).clicks().bindTrigger(vm.digit5Input)
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCode6).clicks().bindTrigger(vm.digit6Input)
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCode7).clicks().bindTrigger(vm.digit7Input)
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCode8).clicks().bindTrigger(vm.digit8Input)
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCode9).clicks().bindTrigger(vm.digit9Input)
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCodeDelete).clicks().bindTrigger(vm.deleteDigitEvent)

        requireView().findViewById<TextView>(ViewIds.textViewForgotPassword).clicks().bindTrigger(vm.forgotPasswordClick)

        // INVISIBLE rather than GONE keeps the link's space in the layout. isClickable is set
        // together with visibility.
        val forgotPasswordVisible = Consumer<Boolean> {
            if (it) {
                requireView().findViewById<TextView>(ViewIds.textViewForgotPassword).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.textViewForgotPassword).isClickable = true
            } else {
                requireView().findViewById<TextView>(ViewIds.textViewForgotPassword).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(ViewIds.textViewForgotPassword).isClickable = false
            }
        }
        vm.showPinSetup.bindStateConsumer(forgotPasswordVisible)

        // openMainNav opens the fingerprint offer sheet and fingerprintSettingsNav closes it. That
        // close also fires retryEvent through the sheet's dismiss listener.
        vm.openMainNav.bindObservableFn { createFingerprintDialog()?.show() }
        vm.fingerprintSettingsNav.bindObservableFn { fingerprintDialog?.dismiss() }

        // The pin text and error flag are read at the moment of emission, not passed with the
        // event.
        vm.pinSubmitted.bindObservableFn {
            updatePasscodeDots(vm.pinInput.value, vm.pinError.value)
        }

        // The session, key request and profile load states all switch between the progress bar and
        // the dots/title in the same way.
        vm.sessionState.state.bindStateConsumer(stateObserverTwo)
        vm.keyRequestState.state.bindStateConsumer(stateObserverOne)
        vm.sessionState.error.bindObservable(errorSnackbar())
        vm.profileState.state.bindStateConsumer(stateObserverThree)

        // Every code plays the shake and is reported to the error manager. Only 19, 18 and 20 also
        // show a snackbar. For example, code 7 shakes, shows no snackbar and reports "code = 7,
        // message=null".
        vm.errorCode.bindObservableFn {
            showWrongPasscodeAnimation()
            val message = when (it) {
                19 -> getString(R.string.passcode_wrong_input)
                18 -> getString(R.string.passcode_wrong_confirmation)
                20 -> getString(R.string.passcode_same_password)
                else -> null
            }
            if (message != null) {
                showErrorSnackbar(message)
            }
            errorManager.sendError(
                MetricaErrorSignature.PasscodeFragmentPasscodeErrorEvent,
                "code = $it, message=$message".toMetricaErrorParams()
            )
        }

        // Runs on each step change. The shared message is only posted for CHANGE once the view
        // model reports its last step.
        vm.pinStepIndex.bindStateFn {
            if (behaviorArg == PasscodeFragment.Behavior.CHANGE && vm.isLastStep) {
                val message = getString(R.string.passcode_changed)
                sharedViewModel.showMessage(message)
            }
        }

        // Restores the dots, title and progress bar after loading and sets the title for the next
        // entry step. The three bindings below do the same for their steps but leave the dots'
        // visibility untouched.
        vm.wrongPassNav.bindObservableFn {
            requireView().findViewById<LinearLayout>(ViewIds.layoutPassCodeDots).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.textViewTitle).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(ViewIds.textViewTitle).text = getString(R.string.passcode_set_new_password)
        }
        vm.newPinSetNav.bindObservableFn {
            requireView().findViewById<TextView>(ViewIds.textViewTitle).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(ViewIds.textViewTitle).text = getString(R.string.passcode_reenter_password)
        }
        vm.confirmMismatchNav.bindObservableFn {
            requireView().findViewById<TextView>(ViewIds.textViewTitle).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(ViewIds.textViewTitle).text = getString(R.string.passcode_set_password)
        }
        vm.confirmStepNav.bindObservableFn {
            requireView().findViewById<TextView>(ViewIds.textViewTitle).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(ViewIds.textViewTitle).text = getString(R.string.passcode_reenter_password)
        }

        // A tap on the fingerprint row goes to vm.closeEvent. The view model's answer arrives as
        // finishNavigation, which starts authentication.
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCodeFingerPrint).clicks().bindTrigger(vm.closeEvent)
        vm.finishNavigation.bindObservableFn {
            // Authentication starts only when the keystore helper gives a crypto object,
            // promptInfo exists and a prompt was built. If any is missing, the tap does nothing
            // here.
            KeystoreCipherHelper.getCryptoObject()?.let { cryptoObject ->
                promptInfo?.let {
                    biometricPrompt?.authenticate(it, cryptoObject)
                }
            }
        }
        biometricStatusSubject.bindTrigger(vm.fingerprintErrorCode)

        val fingerprintLayoutVisible = Consumer<Boolean> {
            if (it) {
                requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCodeFingerPrint).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCodeFingerPrint).isClickable = true
            } else {
                requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCodeFingerPrint).visibility = View.INVISIBLE
                requireView().findViewById<ConstraintLayout>(ViewIds.layoutPassCodeFingerPrint).isClickable = false
            }
        }
        // Shows or hides the fingerprint row and enables or disables its clicks to match.
        vm.fingerprintBlockFlag.bindStateConsumer(fingerprintLayoutVisible)

        vm.fingerprintDefaultEvent.bindObservable(stageSubject)
        // Runs after the status, success and fingerprint bindings above, so the status it emits
        // has a subscriber.
        setupBiometrics()
        resetSubject.bindTrigger(vm.resumeEvent)
        biometricSuccessSubject.bindTrigger(vm.fingerprintAuthEventNav)
        biometricErrorSubject.bindTrigger(vm.fingerprintErrorEvent)

        // recoveryNav opens the forgot-password sheet and forgotPasswordNav closes it. Its confirm
        // button goes to logoutEvent and its close button to passwordRecoveryEvent.
        vm.recoveryNav.bindObservableFn { createForgotPasswordDialog()?.show() }
        vm.forgotPasswordNav.bindObservableFn { forgotPasswordDialog?.dismiss() }
        forgotPasswordConfirmSubject.bindTrigger(vm.logoutEvent)
        forgotPasswordCloseSubject.bindTrigger(vm.passwordRecoveryEvent)

        // The fingerprint sheet's confirm and close buttons go to enable and skip events.
        // Dismissal is left to fingerprintSettingsNav.
        fingerprintConfirmSubject.bindTrigger(vm.enableFingerprintEvent)
        fingerprintCloseSubject.bindTrigger(vm.skipFingerprintEvent)
    }

    /**
     * These observers are property initializers, so they already exist when onAttach(vm) binds
     * them. LOADING hides the dots and title behind the progress bar and FAILURE restores them;
     * any other state changes nothing here.
     */
    private val stateObserverOne = Consumer<BaseViewModel.LoadState> {
        when (it) {
            BaseViewModel.LoadState.LOADING -> {
                requireView().findViewById<LinearLayout>(ViewIds.layoutPassCodeDots).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(ViewIds.textViewTitle).visibility = View.INVISIBLE
                requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
            }
            BaseViewModel.LoadState.FAILURE -> {
                requireView().findViewById<LinearLayout>(ViewIds.layoutPassCodeDots).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.textViewTitle).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.INVISIBLE
            }
            else -> Unit
        }
    }
    private val stateObserverTwo = Consumer<BaseViewModel.LoadState> {
        when (it) {
            BaseViewModel.LoadState.LOADING -> {
                requireView().findViewById<LinearLayout>(ViewIds.layoutPassCodeDots).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(ViewIds.textViewTitle).visibility = View.INVISIBLE
                requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
            }
            BaseViewModel.LoadState.FAILURE -> {
                requireView().findViewById<LinearLayout>(ViewIds.layoutPassCodeDots).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.textViewTitle).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.INVISIBLE
            }
            else -> Unit
        }
    }
    private val stateObserverThree = Consumer<BaseViewModel.LoadState> {
        when (it) {
            BaseViewModel.LoadState.LOADING -> {
                requireView().findViewById<LinearLayout>(ViewIds.layoutPassCodeDots).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(ViewIds.textViewTitle).visibility = View.INVISIBLE
                requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
            }
            BaseViewModel.LoadState.FAILURE -> {
                requireView().findViewById<LinearLayout>(ViewIds.layoutPassCodeDots).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.textViewTitle).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.INVISIBLE
            }
            else -> Unit
        }
    }

    /**
     * The theme style is applied with force=true in onAttach, which runs before the view is
     * inflated, so the layout picks up the style's attributes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.theme.applyStyle(R.style.AppTheme_Shamrock, true)
    }

    override fun onDestroy() {
        // Closes the sheets and the prompt before the base teardown. Dismissing a shown
        // fingerprint sheet here also fires retryEvent.
        dismissDialogs()
        super.onDestroy()
    }

    override fun getScreenName() = "PasscodeFragment"

    override fun getAnalyticsEventName() = "Pin code"

    /**
     * The base class reads the view model through this override.
     */
    override val viewModel get() = passcodeViewModel

    override fun onPause() {
        super.onPause()
        // Stops a running prompt when the screen leaves the foreground. The prompt can be started
        // again through the fingerprint row.
        biometricPrompt?.cancelAuthentication()
    }

}
