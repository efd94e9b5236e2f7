// Stand-in: Play services' SMS User Consent API (com.google.android.gms:play-services-auth-api-phone),
// which is not on the build's repositories and needs Google Play services on the device. Here no
// consent request is started, so no consent result ever arrives.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {

    /** Key of the SMS text in a consent result intent. */
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
