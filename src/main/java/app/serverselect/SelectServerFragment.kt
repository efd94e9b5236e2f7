/*
 * Lets the user pick which backend host the app talks to, either from a list of test hosts or as a
 * free-text endpoint, and then restarts the app. Views built in initViews are wired in onAttach:
 * the radio group, the custom-endpoint radio button and the text field all push the current choice
 * into the view model's customEndpointState. The view model validates and saves it, then answers
 * with endpointSavedEvents (which restarts the process) or endpointErrorEvents (which shows a
 * message). onAttach calls restoreSelectedServer before it subscribes to text changes, so the
 * stored endpoint is shown without being echoed back as a user edit.
 */
package app.serverselect

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import app.analytics3.BaseVmFragment
import app.config.ServerHosts
import ru.melrano.syrovel.R.id as ViewIds
import com.google.android.material.button.MaterialButton
import com.jakewharton.processphoenix.ProcessPhoenix
import ru.melrano.syrovel.R
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import view.binding.navigationClicks

class SelectServerFragment : BaseVmFragment<SelectServerViewModel>() {
    companion object;

    override fun getLayoutId(): Int = R.layout.fragment_select_server
    override val viewModel by lazy { getSharedViewModel(SelectServerViewModel::class.java) }

    private val refreshRelay = observeEvents<Unit>()
    /**
     * Local channel into customEndpointState for values the fragment sets itself, such as the
     * custom field's text or the restored endpoint.
     */
    private val endpointRelay = observeEvents<String>()
    /**
     * Text put in front of every host, both in the radio labels and in the values sent to the view
     * model, so restoreSelectedServer can strip it again to match a host.
     */
    val httpsPrefix: String by lazy { getString(R.string.select_server_https) }
    override fun getScreenName(): String = "SelectServerFragment"
    override fun getAnalyticsEventName(): String = "SelectServer"
    override fun initViews(view: View) {
        // Emptied first so the group's children are exactly the generated buttons, whose positions
        // and ids both equal their index in ServerHosts.testHosts.
        view.findViewById<RadioGroup>(ViewIds.serversRadioGroup).removeAllViews()
        val margins = requireContext().resources.getDimension(R.dimen.default_margin)
            .toInt()
        val lparams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { setMargins(margins, 0, 0, 0) }
        ServerHosts.testHosts.forEachIndexed { i, host ->
            RadioButton(requireContext()).apply {
                // The id is the host's index, so a checked-id event can be turned straight back
                // into a host, and check(index) can select one.
                id = i
                text = httpsPrefix + host
                setPadding(margins, margins, margins, margins)
                requireView().findViewById<RadioGroup>(ViewIds.serversRadioGroup)
                    .addView(this, i, lparams)
            }
        }

        view.findViewById<AppCompatEditText>(ViewIds.textInputEditTextCustomEndpoint).setText(httpsPrefix)
        // The label reads as on only when both fine and coarse location are granted; one of the
        // two alone still counts as off.
        val hasFine = androidx.core.content.ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        val hasCoarse = androidx.core.content.ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        view.findViewById<AppCompatTextView>(ViewIds.textViewRequestLocationPermission).text =
            "Спросить разрешение для геопозиции (нынешний статус: ${if (hasFine && hasCoarse) "вкл" else "выкл"})"
    }

    /**
     * Binds every control to the view model, so it needs the view from initViews to exist.
     */
    override fun onAttach(viewModel: SelectServerViewModel) {
        with(requireView()) {
            bindEvent(
                findViewById<Toolbar>(ViewIds.toolbar).navigationClicks(),
                viewModel.saveClicks.consumer
            )

            subscribeSource(viewModel.permissionEvents.observable) {
                refresh()
            }

            // clearCheck makes the group report -1, which is dropped here; any other id indexes
            // testHosts, so host 2 becomes the prefix plus testHosts[2].
            findViewById<RadioGroup>(ViewIds.serversRadioGroup).checkedChanges()
                .filter { it >= 0 }
                .map {
                    httpsPrefix + ServerHosts.testHosts[it]
                }
                .doOnNext {
                    // Picking a listed host unchecks the custom option and drops focus from the
                    // field; the focus listener below would otherwise re-check the custom option.
                    findViewById<RadioButton>(ViewIds.radioButtonCustomEndpoint).isChecked = false
                    findViewById<AppCompatEditText>(ViewIds.textInputEditTextCustomEndpoint).clearFocus()
                }
                .bindCommand(viewModel.customEndpointState.relay)

            endpointRelay.bindCommand(viewModel.customEndpointState.relay)

            // Selecting the custom option refills an empty field with the prefix, sends the
            // field's text as the endpoint and clears the list selection, whose -1 event is then
            // filtered out.
            findViewById<RadioButton>(ViewIds.radioButtonCustomEndpoint).setOnCheckedChangeListener { compoundButton, checked ->
                if (checked) {
                    findViewById<AppCompatEditText>(ViewIds.textInputEditTextCustomEndpoint).apply {
                        if (text?.isEmpty() == true) {
                            setText(httpsPrefix)
                        }
                        endpointRelay.accept(text.toString())
                    }

                    findViewById<RadioGroup>(ViewIds.serversRadioGroup).clearCheck()
                }
            }

            // Tapping into the field switches the choice to the custom option, which in turn sends
            // the field's text.
            findViewById<AppCompatEditText>(ViewIds.textInputEditTextCustomEndpoint).setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus && findViewById<RadioButton>(ViewIds.radioButtonCustomEndpoint).isChecked.not()) {
                    findViewById<RadioButton>(ViewIds.radioButtonCustomEndpoint).isChecked = true
                }
            }

            // Routed through the view model, which pushes its own secondary screen.
            findViewById<AppCompatTextView>(ViewIds.textViewOpenOrderComplete).setOnClickListener {
                viewModel.sharePushTokenEvents.accept(Unit)
            }

            // Successful saves, and toolbar navigation clicks through saveClicks, both end in a
            // restart.
            subscribeSource(viewModel.endpointSavedEvents.observable) {
                restartApp()
            }

            bindEvent(
                findViewById<MaterialButton>(ViewIds.buttonEnter).clicks(),
                viewModel.saveEndpointEvents.consumer
            )
            // -2 and -1 pick different messages; any other code shows nothing.
            subscribeSource(viewModel.endpointErrorEvents.observable) { endpointError ->
                when (endpointError) {
                    -2 -> getString(R.string.select_server_media_error).showErrorMessage()
                    -1 -> getString(R.string.select_server_endpoint_error).showErrorMessage()
                    else -> Unit
                }
            }
            // Each switch change goes straight to the view model, which writes it to preferences.
            bindEvent(
                findViewById<SwitchCompat>(ViewIds.switchEnableSSLPinning).checkedChanges(),
                viewModel.sslPinningRelay.consumer
            )

            // Share and location-permission taps run locally in the fragment rather than through
            // the view model.
            findViewById<AppCompatTextView>(ViewIds.textViewSharePushToken).clicks().bindConsumer(sharePushTokenHandler)
            findViewById<AppCompatTextView>(ViewIds.textViewRequestLocationPermission).clicks().bindConsumer(locationPermissionHandler)
        }
        // Restore runs first, and skip(1) drops the current text that textChanges sends on
        // subscribe, so only later edits reach customEndpointState.
        restoreSelectedServer()
        requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextCustomEndpoint).textChanges()
            .skip(1)
            .map { it.toString() }
            .bindCommand(viewModel.customEndpointState.relay)
    }

    fun onUnbindViewModel(viewModel: SelectServerViewModel) {
    }

    /**
     * Decides which control starts selected. An endpoint equal to the prefix plus testHosts[i]
     * checks radio button i; any other value goes to the custom field with the custom option
     * checked.
     */
    fun restoreSelectedServer() {
        if (viewModel.endpointState.hasValue()) {
            val host = ServerHosts.testHosts.indexOfFirst {
                it == viewModel.endpointState.value.removePrefix(httpsPrefix)
            }
            if (host >= 0) {
                // Checking the group also fires the checkedChanges stream, so the chosen host is
                // sent to customEndpointState.
                requireView().findViewById<RadioGroup>(ViewIds.serversRadioGroup).check(host)
            } else {
                val currentEndpoint = viewModel.endpointState.value
                endpointRelay.accept(currentEndpoint)
                requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextCustomEndpoint).setText(currentEndpoint)
                requireView().findViewById<RadioButton>(ViewIds.radioButtonCustomEndpoint).isChecked = true
            }
        } else {
            // No stored endpoint: fall back to the default server as a custom entry
            endpointRelay.accept(
                "https://server.example/api/".removeSuffix(
                    "/api/"
                )
            )
            // The same value sent through endpointRelay is shown in the field, so the text and the
            // view model's state agree.
            requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextCustomEndpoint).setText(
                "https://server.example/api/".removeSuffix(
                    "/api/"
                )
            )
            requireView().findViewById<RadioButton>(ViewIds.radioButtonCustomEndpoint).isChecked = true
        }
        // Reads the state's value without a hasValue check, unlike endpointState above.
        requireView().findViewById<SwitchCompat>(ViewIds.switchEnableSSLPinning).isChecked = viewModel.sslPinningState.value
    }

    private val sharePushTokenHandler = Consumer<Unit> {
        sharePushToken(it)
    }

    private val locationPermissionHandler = Consumer<Unit> {
        requestLocationPermission(it)
    }

    private fun requestLocationPermission(unit: Unit) {
        // Both location permissions are asked for in one request with request code 0.
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ),
            0
        )
    }

    /**
     * Shares the stored push token as plain text through the system chooser, or shows a short
     * toast when no token is stored.
     */
    private fun sharePushToken(unit: Unit) {
        val token = viewModel.pushTokenState
        if (token.hasValue()) {
            val shareIntent = android.content.Intent().apply {
                action = android.content.Intent.ACTION_SEND
                type = "text/plain"
                putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    token.value
                )
            }
            startActivity(android.content.Intent.createChooser(shareIntent, "Share"))
        } else {
            android.widget.Toast.makeText(
                requireContext(),
                "Нет сохранённого пуш-токена :(",
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Waits 250 ms, then restarts the process with ProcessPhoenix, but only while the fragment is
     * still attached to an activity, because requireContext would throw otherwise.
     */
    private fun restartApp() {
        runAfterDelay(250L) {
            if (activity != null) {
                ProcessPhoenix.triggerRebirth(requireContext())
            }
        }
    }
}
