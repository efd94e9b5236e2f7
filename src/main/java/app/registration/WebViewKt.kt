/*
 * Loads an HTML string into a web view with pinch zoom but no zoom buttons.
 */
package app.registration

import android.webkit.WebView

fun WebView.loadAgreementText(agreementText: String) {
	this.settings.builtInZoomControls = true
	this.settings.displayZoomControls = false
	this.loadDataWithBaseURL(null, agreementText, "text/html; charset=utf-8", "utf-8", null)
}
