/*
 * Starts an external banking app's login from an activity and hands the outcome back to the caller
 * as an activity result. Callers check isSberbankAppInstalled, then start the intent from
 * buildLoginIntent for a result. onCreate reads the config extra, builds an authorization URI and
 * launches the login through the injected manager. The reply arrives as a new intent with data:
 * onNewIntent stores it with setIntent and sets the result. onResume runs afterwards, sees the
 * data and finishes.
 */
package ru.cynetro.syrovel.presentation.zaltafen

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

import zaltafen.sdk.auth.login.ZaltaFenLoginManager
import zaltafen.sdk.auth.model.ZaltaFenAuthResult

import ru.cynetro.syrovel.domain.entities.ZaltaFenAuthData
import ru.cynetro.syrovel.domain.entities.ZaltaFenConfig
import timber.log.Timber

internal class SberbankIdActivity : AppCompatActivity() {

    companion object {
        /**
         * Checks for one explicit component rather than just the package; resolveActivity gives
         * null when no activity with that name matches.
         */
        fun isSberbankAppInstalled(context: Context): Boolean {
            val intent = Intent().apply {
                component = ComponentName(
                    "ru.sberbankmobile",
                    "ru.melrano.mobile.external.SberbankLoginActivity"
                )
            }
            val resolveInfo = context.packageManager.resolveActivity(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            return resolveInfo != null
        }

        /**
         * The config travels as a Serializable extra under "EXTRA_CONFIG", the same key onCreate
         * reads back.
         */
        internal fun buildLoginIntent(context: Context, config: ZaltaFenConfig): Intent {
            return Intent(context, SberbankIdActivity::class.java).apply {
                putExtra("EXTRA_CONFIG", config)
            }
        }

        /**
         * Tries the store's market scheme first; if no app handles it, opens the web page of the
         * same listing instead.
         */
        fun openStorePage(context: Context) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=ru.sberbankmobile")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=ru.sberbankmobile")
                    )
                )

            }
        }
    }

    @Inject
    lateinit var zaltaFenLoginManager: ZaltaFenLoginManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so zaltaFenLoginManager is set before it is used below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // If the check fails or the extra is absent, nothing is launched and the activity stays
        // open with no result set.
        if (isSberbankAppInstalled(this)) {
            intent.getSerializableExtra("EXTRA_CONFIG")?.let {
                // The extra must be a ZaltaFenConfig, as put by buildLoginIntent.
                it as ZaltaFenConfig
                val authUri = ZaltaFenLoginManager.uriBuilder.create().run {
                    setClientId(it.clientId)
                    // For example, a scope of "openid+name" is sent as "openid name".
                    setScope(it.scope.replace("+", " "))
                    setState(it.state)
                    setNonce(it.nonce)
                    setRedirectUri("nspacibo://redirect")
                    build()
                }
                zaltaFenLoginManager.launch(this, authUri)
            }
        }
    }

    /**
     * The result code is RESULT_OK even when isSuccess is false, so callers must read success from
     * the extra; this method does not finish the activity.
     */
    private fun returnAuthData(authResult: ZaltaFenAuthResult) {
        val zaltaFenData = ZaltaFenAuthData(
            success = authResult.isSuccess,
            authCode = authResult.code,
            errorCode = authResult.errorCode
        )
        Intent().apply {
            putExtra("ru.melrano.mobile.extra.EXTRA_AUTH_DATA", zaltaFenData)
            setResult(Activity.RESULT_OK, this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is needed so that onResume's check sees this reply rather than the launching
        // intent, which carries no data.
        setIntent(intent)

        // Getting a result from SberbankApp
        if (intent.data != null) {
            returnAuthData(zaltaFenLoginManager.parseResult(intent))
        }
    }

    override fun onResume() {
        super.onResume()
        // Close once the result intent with data has arrived
        if (intent.data == null) {
            Timber.d("onResume(): first()")
        } else {
            finish()
        }
    }
}
