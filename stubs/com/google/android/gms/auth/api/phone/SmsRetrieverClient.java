// Stand-in: the client of Play services' SMS User Consent API (see SmsRetriever): starts nothing.
package com.google.android.gms.auth.api.phone;

public class SmsRetrieverClient {

    /** senderPhoneNumber null: any sender. */
    public void startSmsUserConsent(String senderPhoneNumber) {
    }
}
