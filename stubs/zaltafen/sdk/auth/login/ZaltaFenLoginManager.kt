// Stand-in: the bank-ID SDK's login manager (not served by any registry). Builds the OpenID
// authorisation link, hands it to the bank app, and reads the redirect the bank app sends back.
package zaltafen.sdk.auth.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import zaltafen.sdk.auth.model.ZaltaFenAuthResult
import javax.inject.Inject

class ZaltaFenLoginManager @Inject constructor() {

    fun launch(activity: Activity, authUri: Uri) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, authUri))
    }

    fun parseResult(intent: Intent): ZaltaFenAuthResult {
        val data = intent.data
        val code = data?.getQueryParameter("code")
        return ZaltaFenAuthResult(
            isSuccess = !code.isNullOrEmpty(),
            code = code,
            state = data?.getQueryParameter("state"),
            nonce = data?.getQueryParameter("nonce"),
            errorCode = data?.getQueryParameter("error")
        )
    }

    class UriBuilder {
        private val builder = Uri.Builder().scheme("https").authority("id.sber.ru").path("authorize")
            .appendQueryParameter("response_type", "code")

        fun create() = UriBuilder()
        fun setClientId(value: String) = apply { builder.appendQueryParameter("client_id", value) }
        fun setScope(value: String) = apply { builder.appendQueryParameter("scope", value) }
        fun setState(value: String) = apply { builder.appendQueryParameter("state", value) }
        fun setNonce(value: String) = apply { builder.appendQueryParameter("nonce", value) }
        fun setRedirectUri(value: String) = apply { builder.appendQueryParameter("redirect_uri", value) }
        fun build(): Uri = builder.build()
    }

    companion object {
        val uriBuilder = UriBuilder()
    }
}
