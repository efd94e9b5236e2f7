/*
 * Callback contract typed on T that receives a Reactive Streams Subscription, a Throwable and
 * values of T.
 */
package fh;

public interface b_2<T> {
    void h(org.reactivestreams.Subscription subscription);

    void a();

    void onError(Throwable throwable);

    void c(T value);
}
