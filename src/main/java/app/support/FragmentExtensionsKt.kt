/*
 * Small helpers that fragments call for transitions, colors, location, the keyboard, toasts,
 * settings and window flags. Location follows one path: requestLocation checks the permissions,
 * asks for them if needed, then calls requestLastLocation, which reads the fused provider's last
 * known location. Every outcome of that path reaches the same onResult callback, with null for a
 * denied permission, a missing location or a failed task. The keyboard and window helpers do
 * nothing when the fragment has no activity, while the toast, settings and location helpers use
 * requireContext or requireActivity.
 */
package app.support

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as MultiplePermissionsContract
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.transition.ChangeBounds as LeadingTransition
import androidx.transition.ChangeImageTransform as TrailingTransition
import androidx.transition.ChangeTransform as BlockMode
import androidx.transition.Fade as EnterTransition
import androidx.transition.TransitionSet as TransitionGroup
import app.analytics3.NavigationTarget
import com.google.android.gms.location.LocationServices
import ru.cynetro.syrovel.domain.entities.detailed_events.Coordinates

/**
 * Fades views in on enter and uses a bounds, transform and image-transform set as the shared
 * element return transition. useFadeThrough sets the transform's reparent flag, and the same
 * fragment is returned so the call can be chained.
 */
fun Fragment.addFragmentTransitions(useFadeThrough: Boolean = true): Fragment {
    enterTransition = EnterTransition()
    val transitionGroup = TransitionGroup().apply {
        addTransition(LeadingTransition())
        addTransition(BlockMode().apply { reparent = useFadeThrough })
        addTransition(TrailingTransition())
    }
    return this.apply { sharedElementReturnTransition = transitionGroup }
}

/**
 * True only when the package manager lists at least one activity for the speech recognizer intent;
 * false when none match or the fragment has no context.
 */
fun Fragment.isSpeechRecognizerAvailable() = context?.let {
    val intent = NavigationTarget.Companion.createSpeechRecognizerIntent(context)
    it.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
} ?: false

/**
 * A null theme resolves the color without applying any theme attributes.
 */
fun View.getColorCompat(resId: Int) = ResourcesCompat.getColor(resources, resId, null)

fun Fragment.getColorCompat(resId: Int) = ResourcesCompat.getColor(resources, resId, null)

/**
 * requestLocation calls this only after its permission check passes or the request callback
 * reports a grant.
 */
@SuppressLint("MissingPermission")
fun requestLastLocation(context: Context, onResult: (Coordinates?) -> Unit) {
    // onResult gets null when the delivered location is null or the task fails.
    LocationServices.getFusedLocationProviderClient(context).lastLocation
        .addOnSuccessListener { location ->
            location?.let {
                onResult(Coordinates(it.latitude, it.longitude))
            } ?: run {
                onResult(null)
            }
        }
        .addOnFailureListener {
            onResult(null)
        }
}

fun Fragment.requestLocation(onResult: (Coordinates?) -> Unit) {
    // Because of lazy, the launcher is registered in the activity's registry under the fixed key
    // "requestLocation" only when the else branch reads it.
    val permissionLauncher by lazy {
        requireActivity().activityResultRegistry.register("requestLocation", MultiplePermissionsContract()) { permissionStatusMap ->
            if (permissionStatusMap.isLocationPermissionGranted()) {
                requestLastLocation(requireContext(), onResult)
            } else {
                onResult(null)
            }
        }
    }
    // The prompt is skipped only when both fine and coarse are already granted; if either is
    // missing, both are requested.
    if ((ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) and (ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)
    ) {
        requestLastLocation(requireContext(), onResult)
    } else {
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }
}

/**
 * Either permission granted in the result is enough; a permission missing from the map counts as
 * denied.
 */
private fun Map<String, Boolean>.isLocationPermissionGranted() =
    run {
        val fine = getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
        val coarse = getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
        fine or coarse
    }

fun Fragment.openNotificationSettings() {
    val settingsIntent: Intent = Intent().apply {
        // From API 26 this uses the public action and package extra; older versions use the raw
        // action string with package and uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        } else {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("app_package", requireContext().packageName)
            putExtra("app_uid", requireContext().applicationInfo.uid)
        }
    }
    requireContext().startActivity(settingsIntent)
}

fun Fragment.hideKeyboard() {
    // With no focused view the token passed is null.
    val view = activity?.currentFocus
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.hideSoftInputFromWindow(view?.windowToken, 0)
}

fun Fragment.hideKeyboard(view: View) {
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Toggling shows the keyboard when it is hidden and hides it when it is shown.
 */
fun Fragment.toggleKeyboard() {
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
}

fun Fragment.showToast(@StringRes messageResId: Int) {
    Toast.makeText(requireActivity(), messageResId, Toast.LENGTH_LONG).show()
}

/**
 * immersive=true makes the window ignore touches and, if asked, sets the immersive and
 * hide-navigation UI flags. immersive=false only clears the touch flag and leaves
 * systemUiVisibility as it was.
 */
fun Fragment.setImmersiveMode(immersive: Boolean = false, setSystemUiVisibility: Boolean = false) {
    activity?.window?.let { window ->
        if (immersive) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            if (setSystemUiVisibility) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
