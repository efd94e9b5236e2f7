/*
 * Renders the profile settings screen and routes its taps to ProfileSettingsViewModel. onAttach
 * connects view clicks to the view model's signals and binds its streams to render methods. A set
 * of relays, created with the fragment, carries clicks from dialogs that are only built later, so
 * those buttons can reach the view model even though their views do not exist at bind time. The
 * view model decides when each dialog or bottom sheet opens or closes, while the fragment builds
 * each one on first use, caches it in a field and reuses it. renderSwitch reads profileLoaded to
 * decide whether a switch change animates.
 */
package app.editprofile

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.token
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.deeplink.toFeatureScreen
import app.editprofile.ProfileSettingsViewModel.FingerprintAvailability
import app.navigation.NavigationScreen
import ru.tinkoff.decoro.watchers.MaskFormatWatcher as PhoneMaskController
import app.support.formatWithSpaces
import app.support.getCompatColor
import app.support.loadAvatar
import app.support.openNotificationSettings
import ru.tinkoff.decoro.MaskImpl as DecorationConfig
import ru.cynetro.syrovel.domain.entities.ecoSystem.Gender
import ru.cynetro.syrovel.domain.entities.ecoSystem.Profile
import ru.cynetro.syrovel.presentation.views.MaskTemplates
import ru.cynetro.syrovel.presentation.views.TooltipView
import ru.melrano.syrovel.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Open, so subclasses can extend this screen; the type argument ties BaseVmFragment's binding
 * helpers to ProfileSettingsViewModel.
 */
open class EditProfileEsFragment : BaseVmFragment<ProfileSettingsViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_edit_profile_es

    /**
     * Created lazily on first access, with the host activity passed to provideViewModel.
     */
    override val viewModel: ProfileSettingsViewModel by lazy {
        provideViewModel(ProfileSettingsViewModel::class.java, activity)
    }

    /**
     * Each dialog field stays null until its create function first runs with an activity attached;
     * after that the same instance is shown and dismissed again rather than rebuilt.
     */
    private var logoutDialog: Dialog? = null
    private var fingerprintDialog: Dialog? = null

    private var genderDialog: Dialog? = null
    /**
     * Set only when the gender picker is first built, so renderGender and renderGenderLoading
     * check isInitialized before touching it; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var genderView: View

    private var disconnectDialog: Dialog? = null

    private var notificationsWarningDialog: Dialog? = null

    private var loyaltyCardDialog: BottomSheetDialog? = null

    /**
     * The listeners of lazily built dialogs push Unit into these relays, and onAttach binds each
     * relay to a view model signal, so a dialog button reaches the view model no matter when its
     * dialog is built.
     */
    private val openSecuritySettingsSubject = createRelay<Unit>()

    private val dismissFingerprintSubject = createRelay<Unit>()

    private val logoutConfirmSubject = createRelay<Unit>()

    private val logoutCancelSubject = createRelay<Unit>()

    private val genderMaleSubject = createRelay<Unit>()

    private val genderFemaleSubject = createRelay<Unit>()

    private val genderNotDefinedSubject = createRelay<Unit>()

    private val genderPickerCancelSubject = createRelay<Unit>()

    private val genderPickerDoneSubject = createRelay<Unit>()

    /**
     * A single true value; onAttach feeds it into profileLoaded, which renderSwitch reads to
     * choose between an animated and an instant switch change.
     */
    private val switchAnimationEnabled = Observable.just(true)

    private val disconnectConfirmSubject = createRelay<Unit>()

    private val disconnectCloseSubject = createRelay<Unit>()

    private val disconnectWithdrawSubject = createRelay<Unit>()

    private val disconnectCancelSubject = createRelay<Unit>()

    private val warningCloseSubject = createRelay<Unit>()

    private val warningEnableSubject = createRelay<Unit>()

    /**
     * Passes the picked avatar to changeAvatar; the picker's visibility is driven by the view
     * model's showAvatarPicker and hideAvatarPicker streams, not by this field.
     */
    private val avatarPicker = AvatarPicker(this) { viewModel.changeAvatar(it) }

    /**
     * Kept as fields so each stream bound in onAttach calls one fixed render method.
     */
    private val profileConsumer = Consumer<Profile> { profile -> renderProfile(profile) }
    private val profileLoadingConsumer = Consumer<LoadState> { state -> onProfileLoadState(state) }
    private val contentLoadingConsumer = Consumer<LoadState> { state -> renderContentLoading(state) }
    private val avatarLoadingConsumer = Consumer<LoadState> { state -> renderAvatarLoading(state) }
    private val genderLoadingConsumer = Consumer<LoadState> { state -> renderGenderLoading(state) }

    private val fingerprintStateConsumer =
        Consumer<FingerprintAvailability> { state -> renderFingerprintState(state) }
    private val genderConsumer = Consumer<Gender> { gender -> renderGender(gender) }

    override fun getAnalyticsEventName(): String = "EditProfileESFragment"

    override fun getScreenName(): String = "Edit profile"

    /**
     * Starts a profile reload and, if a context is attached, a fingerprint status check, then
     * binds every stream. All view lookups here go through requireView, so the fragment's view
     * must already exist or IllegalStateException is thrown.
     */
    override fun onAttach(vm: ProfileSettingsViewModel) {
        with(vm) {
            reloadProfile()
            context?.let {
                updateFingerprintStatus(it)
            }

            profileState.getData().bindStateConsumer(profileConsumer)
            profileState.state.bindStateConsumer(contentLoadingConsumer)

            // A toolbar navigation click closes the screen.
            requireView().findViewById<Toolbar>(R.id.toolbar).navigationClicks().bindConsumer(refreshConsumer())
            requireView().findViewById<ImageButton>(R.id.imageButtonEditAvatar).clicks().bindTrigger(editAvatarSignal)
            // The edit button only sends editAvatarSignal; opening and closing the picker is left
            // to these two view model streams.
            showAvatarPicker.bindObservableFn { avatarPicker.show() }
            hideAvatarPicker.bindObservableFn { avatarPicker.dismiss() }

            // onProfileLoadState reloads the profile when this avatar state reaches SUCCESS, so
            // the new avatar is fetched after a change.
            avatarState.state.bindStateConsumer(profileLoadingConsumer)

            requireView().findViewById<ConstraintLayout>(R.id.layoutUserGender).clicks().bindTrigger(genderClickSignal)

            // The picker is built on first request; with no activity attached genderDialogOrNull
            // returns null and nothing is shown.
            showGenderPicker.bindObservableFn { genderDialogOrNull()?.show() }
            hideGenderPicker.bindObservableFn { genderDialog?.dismiss() }

            // Each radio choice and the Done and Cancel buttons have their own relay, so the view
            // model receives the picked value and the final decision as separate signals.
            genderMaleSubject.bindTrigger(maleGenderSignal)
            genderFemaleSubject.bindTrigger(femaleGenderSignal)
            genderNotDefinedSubject.bindTrigger(undefinedGenderSignal)

            genderPickerCancelSubject.bindTrigger(genderCancelSignal)
            genderPickerDoneSubject.bindTrigger(genderChangeSignal)

            genderState.error.bindObservable(errorSnackbar())
            genderState.state.bindStateConsumer(genderLoadingConsumer)
            genderValue.bindConsumer(genderConsumer)

            requireView().findViewById<ConstraintLayout>(R.id.layoutUserCity).clicks().bindTrigger(cityClickSignal)
            requireView().findViewById<ConstraintLayout>(R.id.layoutUserPhone).clicks().bindTrigger(phoneChangedSignal)
            requireView().findViewById<ConstraintLayout>(R.id.layoutUserEmail).clicks().bindTrigger(emailClickSignal)
            requireView().findViewById<TextView>(R.id.textViewKeyPasswordTitle).clicks().bindTrigger(passwordClickSignal)

            pushesState.state.bindStateConsumer(avatarLoadingConsumer)
            pushesState.error.bindObservable(errorSnackbar())

            requireView().findViewById<RelativeLayout>(R.id.layoutNotifications).clicks().bindTrigger(pushesToggleSignal)

            // On hide the warning is dismissed first and then checkPushPermission runs, so closing
            // the warning leads to either a token fetch or the permission prompt.
            showNotificationsWarning.bindObservableFn { createNotificationsWarningDialog()?.show() }
            hideNotificationsWarning.bindObservableFn {
                notificationsWarningDialog?.dismiss()
                checkPushPermission()
            }

            warningCloseSubject.bindTrigger(notificationsWarningCloseSignal)
            warningEnableSubject.bindTrigger(notificationsEnableSignal)

            fingerprintStatus.bindStateConsumer(fingerprintStateConsumer)

            // Opens the system security settings with request code 0 and excluded from recents,
            // then closes the fingerprint hint.
            openSecuritySettingsSubject.subscribeTo {
                startActivityForResult(Intent(Settings.ACTION_SECURITY_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }, 0)
                fingerprintDialog?.dismiss()
            }

            dismissFingerprintSubject.subscribeTo { fingerprintDialog?.dismiss() }

            requireView().findViewById<ConstraintLayout>(R.id.layoutLocation).clicks().bindTrigger(locationClickSignal)

            // The numbers passed to createSwitchBinder pick the switch in renderSwitch; a number
            // outside 0 to 4 makes renderSwitch do nothing.
            fingerprintEnabled.bindStateConsumer(createSwitchBinder(1))

            showFingerprintHint.bindObservableFn { createFingerprintDialog()?.show() }
            hideFingerprintHint.bindObservableFn { fingerprintDialog?.dismiss() }

            locationEnabled.bindStateConsumer(createSwitchBinder(2))
            pushesAgreementAccepted.bindStateConsumer(createSwitchBinder(0))

            requireView().findViewById<ConstraintLayout>(R.id.layoutMailingEmail).clicks().bindTrigger(emailMailingToggleSignal)
            emailMailingState.error.bindObservable(errorSnackbar())

            requireView().findViewById<ConstraintLayout>(R.id.layoutMailingPhone).clicks().bindTrigger(phoneMailingToggleSignal)
            phoneMailingState.error.bindObservable(errorSnackbar())

            emailMailingEnabled.bindStateConsumer(createSwitchBinder(4))
            phoneMailingEnabled.bindStateConsumer(createSwitchBinder(3))

            requireView().findViewById<TextView>(R.id.textViewMailingReadMore).clicks().bindTrigger(informPolicyClickSignal)
            requireView().findViewById<TextView>(R.id.textViewProgramRulesRead).clicks().bindTrigger(rightsPolicyClickSignal)

            // Logout takes two steps: the button sends lightExitSignal, the sheet's confirm sends
            // fullExitSignal and its close button sends lightExitDoneSignal.
            requireView().findViewById<MaterialButton>(R.id.buttonLogout).clicks().bindTrigger(lightExitSignal)

            logoutConfirmSubject.bindTrigger(fullExitSignal)
            logoutCancelSubject.bindTrigger(lightExitDoneSignal)

            showLogoutDialog.bindObservableFn { createLogoutDialog()?.show() }
            hideLogoutDialog.bindObservableFn { logoutDialog?.dismiss() }

            showDisconnectDialog.bindObservableFn { createDisconnectDialog()?.show() }
            hideDisconnectDialog.bindObservableFn { disconnectDialog?.dismiss() }

            requireView().findViewById<TextView>(R.id.textViewDisconnect).clicks().bindTrigger(disconnectClickSignal)

            disconnectConfirmSubject.bindTrigger(disconnectConfirmSignal)
            disconnectCloseSubject.bindTrigger(disconnectCloseSignal)
            disconnectWithdrawSubject.bindTrigger(disconnectWithdrawSignal)
            disconnectCancelSubject.bindTrigger(disconnectCancelSignal)

            // Any message the view model emits is shown as an error snackbar.
            messages.bindObservableFn { showErrorSnackbar(it) }

            // Switches animate their state changes only after this emits
            switchAnimationEnabled.bindRelay(profileLoaded)

            requireView().findViewById<ConstraintLayout>(R.id.loyaltyCardContainer).clicks().bindTrigger(loyaltyCardClickSignal)
            // The pair's first value is the balance and its second the card number, matching
            // createLoyaltyCardDialog's parameters.
            showLoyaltyCard.bindObservableFn {
                createLoyaltyCardDialog(it.first, it.second)?.show()
            }
        }
    }

    /**
     * showGenderLabel reads the labels stored here, so until this runs the gender text would be
     * set to null.
     */
    override fun initViews(view: View) {
        loadGenderLabels()
        bindContactLinks()
    }

    private fun onFingerprintHintConfirm(view: View) {
        openSecuritySettingsSubject.accept(Unit)
    }

    private fun onFingerprintHintClose(view: View) {
        dismissFingerprintSubject.accept(Unit)
    }

    /**
     * Builds the gender picker once per fragment instance and returns the cached dialog
     * afterwards. Returns null only when no activity is attached and no picker has been built yet.
     */
    private fun genderDialogOrNull(): Dialog? {
        activity?.let { a ->
            if (genderDialog == null) {
                genderView = LayoutInflater.from(a).inflate(R.layout.view_gender_picker_es, null)

                // blockingFirst waits on the calling thread until genderValue emits, and falls
                // back to UNDEFINED only if the stream completes without a value. The radio is
                // checked before the group's listener is attached, so this preset sends no gender
                // signal.
                when (viewModel.genderValue.blockingFirst(Gender.UNDEFINED)) {
                    Gender.MALE -> genderView.findViewById<RadioButton>(R.id.radioButtonGenderMale).isChecked =
                        true

                    Gender.FEMALE -> genderView.findViewById<RadioButton>(R.id.radioButtonGenderFemale).isChecked =
                        true

                    Gender.UNDEFINED -> genderView.findViewById<RadioButton>(R.id.radioButtonGenderNotDefined).isChecked =
                        true
                }

                genderView.findViewById<RadioGroup>(R.id.genderRadioGroup)
                    .setOnCheckedChangeListener { group, checkedId ->
                        onGenderSelected(
                            group,
                            checkedId
                        )
                    }

                genderView.findViewById<TextView>(R.id.genderPickerCancelButton)
                    .setOnClickListener { onGenderPickerCancel(it) }

                genderView.findViewById<TextView>(R.id.genderPickerDoneButton)
                    .setOnClickListener { onGenderPickerDone(it) }

                // Unlike the other sheets, this picker closes on back or an outside touch; no
                // cancel listener is set, so a close of that kind sends nothing to the view model.
                genderDialog = Dialog(a, R.style.GenderDialogTheme).apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    setContentView(genderView)
                }
            }
        }
        // Runs on every request, including when no activity is attached and null is returned.
        viewModel.syncGender()
        return genderDialog
    }

    /**
     * Any checked id other than the three gender radio buttons is ignored.
     */
    private fun onGenderSelected(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.radioButtonGenderMale -> genderMaleSubject.accept(Unit)
            R.id.radioButtonGenderFemale -> genderFemaleSubject.accept(Unit)
            R.id.radioButtonGenderNotDefined -> genderNotDefinedSubject.accept(Unit)
        }
    }

    private fun onGenderPickerCancel(view: View) {
        genderPickerCancelSubject.accept(Unit)
    }

    private fun onGenderPickerDone(view: View) {
        genderPickerDoneSubject.accept(Unit)
    }

    /**
     * Not cancelable, so only the sheet's two buttons react, and each sends a relay signal instead
     * of closing the sheet itself; hideLogoutDialog does the closing.
     */
    private fun createLogoutDialog(): Dialog? {
        activity?.let { a ->
            if (logoutDialog == null) {
                val alertView = LayoutInflater.from(a)
                    .inflate(R.layout.bottom_sheet_logout_es, null)

                alertView.findViewById<MaterialButton>(R.id.buttonLogoutConfirm)
                    .setOnClickListener { onLogoutConfirm(it) }
                alertView.findViewById<ImageButton>(R.id.buttonLogoutClose)
                    .setOnClickListener { onLogoutDismiss(it) }

                logoutDialog = BottomSheetDialog(a).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(alertView)
                }
            }
        }
        return logoutDialog
    }

    private fun onLogoutConfirm(view: View) {
        logoutConfirmSubject.accept(Unit)
    }

    private fun onLogoutDismiss(view: View) {
        logoutCancelSubject.accept(Unit)
    }

    /**
     * Same pattern as the logout sheet, plus an on-show hook that opens the sheet fully expanded.
     */
    private fun createNotificationsWarningDialog(): Dialog? {
        activity?.let { a ->
            if (notificationsWarningDialog == null) {
                val alertView = LayoutInflater.from(a)
                    .inflate(R.layout.bottom_sheet_notifications_warning, null)

                alertView.findViewById<MaterialButton>(R.id.alertConfirmButton)
                    .setOnClickListener { onNotificationsEnable(it) }
                alertView.findViewById<ImageButton>(R.id.alertCloseButton)
                    .setOnClickListener { onNotificationsWarningClose(it) }

                notificationsWarningDialog = BottomSheetDialog(a).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(alertView)
                    setOnShowListener { expandBottomSheet(it) }
                }
            }
        }
        return notificationsWarningDialog
    }

    private fun onNotificationsEnable(view: View) {
        warningEnableSubject.accept(Unit)
    }

    private fun onNotificationsWarningClose(view: View) {
        warningCloseSubject.accept(Unit)
    }

    /**
     * Looks up the Material container by design_bottom_sheet and sets its behavior to
     * STATE_EXPANDED, so a tall sheet opens at full height instead of its peek height. Both casts
     * throw ClassCastException if another dialog type or container is passed.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val bsb = BottomSheetBehavior.from(bottomSheet)
        bsb.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * UNAVAILABLE hides the fingerprint row. NO_FINGERPRINTS shows it and routes clicks to
     * fingerprintToggleSignal. Every other value, null included, shows it and routes clicks to
     * fingerprintClickSignal.
     */
    private fun renderFingerprintState(state: FingerprintAvailability?) {
        when (state) {
            FingerprintAvailability.UNAVAILABLE -> requireView().findViewById<ConstraintLayout>(R.id.layoutFingerprint).isVisible =
                false

            FingerprintAvailability.NO_FINGERPRINTS -> {
                requireView().findViewById<ConstraintLayout>(R.id.layoutFingerprint).isVisible = true
                requireView().findViewById<ConstraintLayout>(R.id.layoutFingerprint).clicks()
                    .bindTrigger(viewModel.fingerprintToggleSignal)
            }

            else -> {
                requireView().findViewById<ConstraintLayout>(R.id.layoutFingerprint).isVisible = true
                requireView().findViewById<ConstraintLayout>(R.id.layoutFingerprint).clicks()
                    .bindTrigger(viewModel.fingerprintClickSignal)
            }
        }
    }

    /**
     * Does nothing until the picker exists. Checking a radio button here fires the group's
     * listener whenever the checked button changes, so the matching gender relay also emits; null
     * is treated as UNDEFINED.
     */
    private fun renderGender(gender: Gender?) {
        if (this::genderView.isInitialized) {
            when (gender) {
                Gender.MALE -> genderView.findViewById<RadioButton>(R.id.radioButtonGenderMale).isChecked =
                    true

                Gender.FEMALE -> genderView.findViewById<RadioButton>(R.id.radioButtonGenderFemale).isChecked =
                    true

                Gender.UNDEFINED, null -> genderView.findViewById<RadioButton>(R.id.radioButtonGenderNotDefined).isChecked =
                    true
            }
        }
    }

    /**
     * Each TextView gets its own mask watcher, because getPhoneStyler returns a new one on every
     * call.
     */
    private fun bindContactLinks() {
        getPhoneStyler().installOn(requireView().findViewById<TextView>(R.id.tooltipText))
        getPhoneStyler().installOn(requireView().findViewById<TextView>(R.id.editProfileTextPhone))
    }

    /**
     * Stored in the companion object, so the labels are shared by every instance of this fragment
     * and keep the last loaded strings.
     */
    private fun loadGenderLabels() {
        maleLabel = getString(R.string.edit_profile_gender_male)
        femaleLabel = getString(R.string.edit_profile_gender_female)
        notDefinedLabel = getString(R.string.edit_profile_gender_not_defined)
    }

    /**
     * The card number and balance are written only when the sheet is first built, and a cached
     * sheet is shown as it is. A null or blank card number shows the common unknown-card string
     * instead.
     */
    private fun createLoyaltyCardDialog(balance: Number, cardNumber: String?): Dialog? {
        activity?.let { a ->
            if (loyaltyCardDialog == null) {
                val alertView = LayoutInflater.from(a)
                    .inflate(
                        R.layout.bottom_sheet_loyalty_card_details_es,
                        null
                    )

                alertView.findViewById<TextView>(R.id.cardNumberText).text = when {
                    !cardNumber.isNullOrBlank() -> cardNumber
                    else -> getString(R.string.common_unknown_card)
                }

                alertView.findViewById<TextView>(R.id.bonusValueText).text =
                    balance.formatWithSpaces()

                alertView.findViewById<ImageButton>(R.id.buttonLoyaltyCardClose).setOnClickListener {
                    onLoyaltyCardClose(it)
                }
                alertView.findViewById<MaterialButton>(R.id.alertOkayButton).setOnClickListener {
                    onLoyaltyCardDone(it)
                }

                loyaltyCardDialog = BottomSheetDialog(a).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(alertView)
                }
            }
        }
        return loyaltyCardDialog
    }

    /**
     * Both the close and okay buttons only dismiss the sheet; neither sends anything to the view
     * model.
     */
    private fun onLoyaltyCardClose(view: View) {
        loyaltyCardDialog?.dismiss()
    }

    private fun onLoyaltyCardDone(view: View) {
        loyaltyCardDialog?.dismiss()
    }

    /**
     * A new watcher for each call, built from MaskTemplates.plusSevenMaskParts with the mask
     * terminated, so input cannot go past the last slot.
     */
    private fun getPhoneStyler() :PhoneMaskController {
        return PhoneMaskController(
            DecorationConfig(MaskTemplates.plusSevenMaskParts, true)
        )
    }

    /**
     * Fills the bonus-removal line as a date prefix followed by a highlighted amount. A null date
     * falls back to the current time. The date is formatted as day.month.year with dots, in the
     * default locale. Nothing happens without a context.
     */
    private fun showDeleteBonusesInfo(bonusesDelete: Number?, bonusesDate: Date?) {
        context?.let {ctx->
            val date = bonusesDate ?: Date()
            val f = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date)

            val text =  SpannableStringBuilder()
                .append("${ctx.getString(R.string.edit_profile_for)} $f: ")

            val bold = StyleSpan(Typeface.BOLD)
            // boldStart and colorStart are both taken after the prefix, so the bold and colour spans
            // cover only the appended amount. The prefix stays plain.
            val boldStart = text.length
            val color = ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.salmon))

            val colorStart = text.length
            // Kotlin's toString on a null amount appends the text null.
            text.append(bonusesDelete.toString())
            // Example: if the prefix is 14 characters and the amount is 250, both spans cover 14
            // to 17. INCLUSIVE_EXCLUSIVE extends a span to text inserted at its start but not at
            // its end.
            text.setSpan(color, colorStart, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            text.setSpan(bold, boldStart, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Places the red point icon at the end of the text, using the drawable's own size as
            // its bounds.
            requireView().findViewById<TextView>(R.id.bonusDeleteInfoWidget).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(ctx, R.drawable.ic_point_red),
                null
            )
            requireView().findViewById<TextView>(R.id.bonusDeleteInfoWidget).compoundDrawablePadding =
                resources.getDimension(R.dimen.syrovel_sign_padding).toInt()

            requireView().findViewById<TextView>(R.id.bonusDeleteInfoWidget).text = text
        }
    }

    /**
     * Not cancelable, so the user must pick a button. Allow asks the view model to request
     * permission and opens the notification settings. Deny passes an empty string to
     * updatePushToken.
     */
    private fun showPushPermissionDialog(viewModel: ProfileSettingsViewModel) {
        val builder = AlertDialog.Builder(requireContext(), R.style.SbAlertDialog)
            .setTitle(R.string.enable_push_notifications)
            .setPositiveButton(R.string.allow_push_notifications) { _, _ ->
                viewModel.requestNotificationPermission()
                openNotificationSettings()
            }
            .setNegativeButton(R.string.disable_push_notifications) { _, _ ->
                viewModel.updatePushToken("")
            }
            .setCancelable(false)
            .create()
        builder.trackDialog().show()
    }

    /**
     * A verified address is shown in grey with no icon; an unverified one is shown in butterscotch
     * with an alert icon at its end. Colours and icons are skipped when no context is attached.
     */
    private fun showEmail(email: CharSequence?, isEmailVerified: Boolean) {
        context?.let { context ->
            requireView().findViewById<TextView>(R.id.emailTextView).let {
                it.text = email
                if (isEmailVerified) {
                    it.setTextColor(ContextCompat.getColor(context, R.color.mid_grey))
                    it.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else {
                    it.setTextColor(ContextCompat.getColor(context, R.color.butterscotch))
                    it.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.ic_alert_outline),
                        null
                    )
                }
            }
        }
        // Runs outside the context check, so the padding is set even when the colour branch was
        // skipped.
        requireView().findViewById<TextView>(R.id.emailTextView).compoundDrawablePadding =
            resources.getDimension(R.dimen.alert_padding).toInt()
    }

    /**
     * Any value other than MALE or FEMALE shows the not-defined label.
     */
    private fun showGenderLabel(gender: Gender) {
        when (gender) {
            Gender.MALE -> requireView().findViewById<TextView>(R.id.textViewGenderValue).text = maleLabel
            Gender.FEMALE -> requireView().findViewById<TextView>(R.id.textViewGenderValue).text = femaleLabel
            else -> requireView().findViewById<TextView>(R.id.textViewGenderValue).text = notDefinedLabel
        }
    }

    /**
     * With notifications enabled, the token is fetched asynchronously and handed to
     * onFcmTokenReceived; otherwise the permission dialog is shown.
     */
    private fun checkPushPermission() {
        val notificationManager = NotificationManagerCompat.from(requireContext())
        val areNotificationsEnabled = notificationManager.areNotificationsEnabled()

        if (areNotificationsEnabled) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(::onFcmTokenReceived)
        } else {
            showPushPermissionDialog(viewModel)
        }
    }

    /**
     * A failed fetch is dropped silently, and the view model's token is left unchanged.
     */
    private fun onFcmTokenReceived(task: Task<String>) {
        if (!task.isSuccessful) {
            return
        }

        val token = task.result
        viewModel.updatePushToken(token)
    }

    /**
     * Dismiss hides the dialogs without clearing their fields, so the next show reuses the same
     * instances.
     */
    private fun dismissAllDialogs() {
        logoutDialog?.dismiss()
        fingerprintDialog?.dismiss()
        genderDialog?.dismiss()
        avatarPicker.dismiss()
        notificationsWarningDialog?.dismiss()
        loyaltyCardDialog?.dismiss()
    }

    /**
     * Any state other than SUCCESS, null included, is ignored.
     */
    private fun onProfileLoadState(state : LoadState?) {
        if(state == LoadState.SUCCESS) viewModel.reloadProfile()
    }

    /**
     * Tells the view model the profile arrived, then fills each row from it. Phone text goes into
     * views that carry mask watchers from bindContactLinks, so it is shown through the mask.
     */
    private fun renderProfile(profileViewState: Profile) {
        viewModel.syncProfile()
        requireView().findViewById<ImageView>(R.id.imageViewAvatar).loadAvatar(profileViewState.avatar)
        showGenderLabel(profileViewState.gender)
        showEmail(profileViewState.email, profileViewState.isEmailVerified)
        // Sets the same email text showEmail already set; the colour and icon from showEmail stay
        // in place.
        requireView().findViewById<TextView>(R.id.emailTextView).text = profileViewState.email
        // With a blank email the email mailing row is hidden, so its toggle cannot be reached.
        if (profileViewState.email.isNotBlank()) {
            requireView().findViewById<TextView>(R.id.emailVerificationHint).text = profileViewState.email
            requireView().findViewById<ConstraintLayout>(R.id.layoutMailingEmail).isVisible = true
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layoutMailingEmail).isVisible = false
        }
        requireView().findViewById<TextView>(R.id.tooltipText).text = profileViewState.phone
        requireView().findViewById<TextView>(R.id.editProfileTextPhone).text = profileViewState.phone
        requireView().findViewById<TextView>(R.id.cityText).text = profileViewState.city
        showDeleteBonusesInfo(profileViewState.bonusesDelete, profileViewState.bonusesDate)
        // Resets the no-removal line to grey on every profile update.
        requireView().findViewById<TextView>(R.id.bonusNoDeleteInfoWidget).setTextColor(requireView().getCompatColor(R.color.mid_grey))
        // The tooltip anchors to the phone row. While it shows, its click clears the toolbar's
        // back icon and sends the phone change signal; hiding the tooltip restores the back arrow.
        requireView().findViewById<TooltipView>(R.id.tooltipToolbar).show(
            anchorView = requireView().findViewById<ConstraintLayout>(R.id.layoutUserPhone),
            text = getString(R.string.edit_profile_phone_tooltip_message),
            onClick = {
                view?.findViewById<Toolbar>(R.id.toolbar)?.navigationIcon = null
                // The tooltip took the row's click from the phone-change binding in onAttach
                viewModel.phoneChangedSignal.accept(Unit)
            },
            onHide = {
                view?.findViewById<Toolbar>(R.id.toolbar)
                    ?.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_black)
            }
        )
        requireView().findViewById<TooltipView>(R.id.tooltipToolbar).setIcon(R.drawable.ic_where_to_use)
        // Sets the pushes switch straight from the profile, apart from the pushesAgreementAccepted
        // binding in onAttach; whichever runs last wins.
        requireView().findViewById<SwitchCompat>(R.id.pushesAgreementSwitch)
            .setChecked(profileViewState.userPushAgreementAccepted)
    }

    /**
     * While loading, the Done button is made invisible rather than gone, so it keeps its space and
     * the spinner shows without the layout shifting.
     */
    private fun renderGenderLoading(state: LoadState?) {
        if (this::genderView.isInitialized) {
            val layout = genderView

            when (state) {
                LoadState.LOADING -> {
                    layout.findViewById<ProgressBar>(R.id.genderPickerLoadingIndicator).isVisible = true
                    layout.findViewById<TextView>(R.id.genderPickerDoneButton).isInvisible = true
                }
                else -> {
                    layout.findViewById<ProgressBar>(R.id.genderPickerLoadingIndicator).isInvisible = true
                    layout.findViewById<TextView>(R.id.genderPickerDoneButton).isVisible = true
                }
            }
        }
    }

    /**
     * Loading swaps the scroll content for a placeholder; every other state, null included, shows
     * the content again.
     */
    private fun renderContentLoading(state: LoadState?) {
        when (state) {
            LoadState.LOADING -> {
                requireView().findViewById<FrameLayout>(R.id.profileLoadingPlaceholder).isVisible = true
                requireView().findViewById<NestedScrollView>(R.id.bannerScrollView).isGone = true
            }
            else -> {
                requireView().findViewById<FrameLayout>(R.id.profileLoadingPlaceholder).isGone = true
                requireView().findViewById<NestedScrollView>(R.id.bannerScrollView).isVisible = true
            }
        }
    }

    /**
     * Every state but LOADING, null included, removes the loader from the layout.
     */
    private fun renderAvatarLoading(state: LoadState?) {
        when (state) {
            LoadState.LOADING -> {
                requireView().findViewById<FrameLayout>(R.id.avatarLoader).isVisible = true
            }
            else -> {
                requireView().findViewById<FrameLayout>(R.id.avatarLoader).isGone = true
            }
        }
    }

    // 0 - pushes, 1 - fingerprint, 2 - location, 3 - phone mailing, 4 - email mailing
    private fun createSwitchBinder(id: Int): Consumer<Boolean> {
        return Consumer<Boolean> { state -> renderSwitch(id, state) }
    }

    /**
     * Maps an index to a switch and sets it. Example: renderSwitch(3, true) checks
     * phoneMailingSwitch; renderSwitch(7, true) returns without touching any switch.
     */
    private fun renderSwitch(id: Int, isChecked: Boolean) {
        val switch = when (id) {
            0 -> requireView().findViewById<SwitchCompat>(R.id.pushesAgreementSwitch)
            1 -> requireView().findViewById<SwitchCompat>(R.id.fingerprintSwitch)
            2 -> requireView().findViewById<SwitchCompat>(R.id.locationSwitch)
            3 -> requireView().findViewById<SwitchCompat>(R.id.phoneMailingSwitch)
            4 -> requireView().findViewById<SwitchCompat>(R.id.emailMailingSwitch)
            else -> return
        }

        switch.isChecked = isChecked

        // Before profileLoaded is true, jumpDrawablesToCurrentState snaps the thumb to its new
        // position, so the first fill shows no animation; later changes animate.
        if (!viewModel.profileLoaded.value) switch.jumpDrawablesToCurrentState()
    }

    /**
     * Built once and not cancelable, with four buttons that each send their own relay signal. Its
     * on-show hook opens the sheet fully expanded.
     */
    private fun createDisconnectDialog(): Dialog? {
        activity?.let { a ->
            if (disconnectDialog == null) {
                val alertView = LayoutInflater.from(a)
                    .inflate(R.layout.bottom_sheet_disconnect_es, null)

                alertView.findViewById<MaterialButton>(R.id.buttonDisconnectConfirm)
                    .setOnClickListener { onDisconnectConfirm(it) }
                alertView.findViewById<MaterialButton>(R.id.alertCancelButton)
                    .setOnClickListener { onDisconnectCancel(it) }
                alertView.findViewById<ImageButton>(R.id.alertCloseButton)
                    .setOnClickListener { onDisconnectClose(it) }
                alertView.findViewById<TextView>(R.id.alertDeleteLink)
                    .setOnClickListener { onDisconnectWithdraw(it) }

                disconnectDialog = BottomSheetDialog(a).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(alertView)
                    setOnShowListener { expandDisconnectSheet(it) }
                }
            }
        }
        return disconnectDialog
    }

    private fun onDisconnectConfirm(view: View) {
        disconnectConfirmSubject.accept(Unit)
    }

    private fun onDisconnectCancel(view: View) {
        disconnectCancelSubject.accept(Unit)
    }

    private fun onDisconnectClose(view: View) {
        disconnectCloseSubject.accept(Unit)
    }

    private fun onDisconnectWithdraw(view: View) {
        disconnectWithdrawSubject.accept(Unit)
    }

    /**
     * Same expansion steps as expandBottomSheet, with the same cast requirements.
     */
    private fun expandDisconnectSheet(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val bsb = BottomSheetBehavior.from(bottomSheet)
        bsb.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Unlike the logout and disconnect sheets, this hint can be closed by back or an outside
     * touch, and that close sends no relay signal.
     */
    private fun createFingerprintDialog(): Dialog? {
        activity?.let { a ->
            if (fingerprintDialog == null) {
                val alertView = LayoutInflater.from(a)
                    .inflate(R.layout.bottom_sheet_fingerprint_hint_es, null)

                alertView.findViewById<MaterialButton>(R.id.alertConfirmButton)
                    .setOnClickListener { onFingerprintHintConfirm(it) }
                alertView.findViewById<ImageButton>(R.id.alertCloseButton)
                    .setOnClickListener { onFingerprintHintClose(it) }

                fingerprintDialog = BottomSheetDialog(a).apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    setContentView(alertView)
                }
            }
        }
        return fingerprintDialog
    }

    /**
     * Closes the cached dialogs and the avatar picker whenever the fragment stops; the disconnect
     * sheet is not in that list.
     */
    override fun onStop() {
        super.onStop()
        dismissAllDialogs()
    }

    companion object {
        /**
         * Written by loadGenderLabels and read by showGenderLabel; null until the first initViews
         * call.
         */
        private var maleLabel: String? = null
        private var femaleLabel: String? = null
        private var notDefinedLabel: String? = null

        /**
         * Returns a navigation screen made by converting a new HomeFragment with toFeatureScreen.
         */
        fun createModule(): NavigationScreen = HomeFragment().toFeatureScreen()
    }
}
