/*
 * Shared base for network requests, holding a static connectivity check and the Response result
 * type. Request classes in this package write Response fields directly, and callers read them
 * through the getters.
 */
package com.my.tracker.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/*
    базовый класс для сетевых запросов
 */

public abstract class NetworkRequest<T> {

    // проверка доступности сети
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service, or without an active connected network, the network
        // counts as unavailable.
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null &&
                networkInfo.isConnected();
    }

    public final static class Response<T> {
        boolean success;
        int code;
        String error;
        T body;

        private Response() {
        }

        static <T> Response<T> create() {
            return new Response<>();
        }

        public T getBody() {
            return body;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
