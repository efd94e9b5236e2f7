package app.analytics3

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import app.navigation.NavigationScreen

/**
 * The speech-recognizer screen: the host activity starts it for a result and hands the recognised
 * phrases to the SelectionListener on top. The companion is the screen itself.
 */
open class NavigationTarget : NavigationScreen() {

    override fun createIntent(context: Context): Intent = createSpeechRecognizerIntent(context)

    companion object : NavigationTarget() {

        val menuScreen: NavigationTarget
            get() = this

        fun createSpeechRecognizerIntent(context: Context?): Intent =
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
    }
}
