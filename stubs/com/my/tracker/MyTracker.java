// Stand-in: myTracker SDK's entry point (com.my.tracker.MyTracker; the SDK sends its events to the vendor's
// servers, so this one only keeps the SDK key and the context it was started with; no network).
package com.my.tracker;

import android.content.Context;

public final class MyTracker {

    private static String sdkKey;
    private static Context appContext;

    private MyTracker() {
    }

    public static void initTracker(String key, Context context) {
        sdkKey = key;
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() { return sdkKey != null; }
}
