/*
 * Adapts a Subscriber to EventSink by forwarding each registered listener to the wrapped
 * subscriber.
 */
package app.events2;

import app.util.DaoProxy;

import app.sink.EventSink;

import app.subscriber.Subscriber;

import app.listeners.ResultListener;

public class DelegatingSubscriber implements EventSink {

    private final Subscriber delegate;

    public DelegatingSubscriber(Subscriber delegate) {
        // Null is rejected here, so register never sees a null delegate.
        this.delegate = DaoProxy.checkNotNull(delegate);
    }

    @Override
    public void register(ResultListener listener) {
        delegate.addListener(listener);
    }
}
