/*
 * Receives either a Response or a Throwable for an enqueued ApiCall.
 */
package app.network.call;

import retrofit2.Response;

public interface ApiCallback<T> {
    void onResponse(ApiCall<T> call, Response<T> response);
    void onFailure(ApiCall<T> call, Throwable t);
}
