package ru.cynetro.syrovel.presentation.fcm.listening

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.AndroidInjection
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cynetro.syrovel.domain.helpers.RtdmHelper

/**
 * Notification click tracker
 *
 * When notification is being clicked:
 * 1) Application receives a broadcast intent addressed to [NotificationClickBroadcastReceiver]
 * 2) Receiver parses information about notification and pushes RTDM feedback ("Opened" action)
 * 3) Receiver starts inside intent to the app
 */
class NotificationClickBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var rtdmHelper: RtdmHelper

    private fun injectDependencies(context: Context) {
        // Injects only if the field is still unset, so repeated calls on the same instance do
        // nothing.
        if (!this::rtdmHelper.isInitialized) {
            AndroidInjection.inject(this, context)
        }
    }

    override fun onReceive(context: Context, wrappingIntent: Intent) {
        injectDependencies(context)

        var parseIntent: Intent? = wrappingIntent.getParcelableExtra("sberbank.spasibox.wrapped_intent")
        // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TASK drops the
        // existing task's activities.
        parseIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val params = parseIntent?.getSerializableExtra("EXTRA_APP_DESTINATION_PARAMS")
        val paramsMap = params as? Map<*, *>
        if (paramsMap != null) {
            // A missing id becomes the string "null" through toString. The call is fire-and-forget
            // on the io scheduler, and the activity start below does not wait for it.
            rtdmHelper.postFeedback((paramsMap["BUNDLE_KEY_ID"] as String?).toString(), objectId = "", statusCom = "Opened", response = "")
                .subscribeOn(Schedulers.io())
                .subscribe({}, {})
        }
        context.startActivity(parseIntent)
    }

    companion object {
        /**
         * Is a helper-wrapper that re-route the parent intent to a receiver
         */
        fun wrapIntent(context: Context, parentIntent: Intent): Intent {
            // An explicit component means only this receiver gets the click broadcast.
            return Intent(context, NotificationClickBroadcastReceiver::class.java)
                .apply { putExtra("sberbank.spasibox.wrapped_intent", parentIntent) }
        }
    }
}
