/*
 * Abstracts one HTTP call with a blocking execute, a callback-based enqueue, cancel, and clone for
 * repeating it.
 */
package app.network.call;

import java.io.IOException;

import okhttp3.Request;

import retrofit2.Response;

public interface ApiCall<T> extends Cloneable {
    Request request();

    Response<T> execute() throws IOException;

    void enqueue(ApiCallback<T> callback);

    void cancel();

    boolean isExecuted();

    ApiCall<T> clone();
}
