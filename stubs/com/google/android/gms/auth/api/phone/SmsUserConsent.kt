// Stand-in: SmsRetrieverClient.startSmsUserConsent of play-services-auth-api-phone 17.4 (not served; the
// build has 17.0.0). Hands on to startSmsRetriever, the 17.0 call that listens for the next incoming SMS.
package com.google.android.gms.auth.api.phone

import com.google.android.gms.tasks.Task

@Suppress("UNUSED_PARAMETER")
fun SmsRetrieverClient.startSmsUserConsent(senderPhoneNumber: String?): Task<Void> = startSmsRetriever()
