/*
 * Connects a MapStore and a ChangeRelay to two listeners. Each source forwards into its own fresh
 * notifier through bindChanges. Store publications reach the write listener and relay publications
 * reach the read listener.
 */
package app.state;

import callback.ParamsConsumer;
import observer.ChangeNotifier;
import util.DaoProxy;
import registry.ListenerRegistry;

import java.util.Map;

public class StoreSync implements ListenerRegistry {

    public StoreSync(MapStore _store, ChangeRelay _relay) {
        ChangeNotifier storeNotifier = new ChangeNotifier();
        ChangeNotifier relayNotifier = new ChangeNotifier();
        DaoProxy.checkNotNull(_store).bindChanges(storeNotifier);
        DaoProxy.checkNotNull(_relay).bindChanges(relayNotifier);
        // Store changes are routed to the write side and relay changes to the read side.
        storeNotifier.subscribe(res -> dispatchWrite(res));
        relayNotifier.subscribe(res -> dispatchRead(res));
    }

    private void dispatchWrite(Map<String, String> _value) {
        // A publication that arrives before a listener is set is dropped, not queued.
        if (writeListener != null) {
            writeListener.accept(_value);
        }
    }

    private void dispatchRead(Map<String, String> _value) {
        if (readListener != null) {
            readListener.accept(_value);
        }
    }

    /**
     * Assigned only by the setters; a later call replaces the earlier listener.
     */
    private ParamsConsumer writeListener;
    private ParamsConsumer readListener;

    @Override
    public void setReadListener(ParamsConsumer _listener) {
        readListener = DaoProxy.checkNotNull(_listener);
    }

    @Override
    public void setWriteListener(ParamsConsumer _listener) {
        writeListener = DaoProxy.checkNotNull(_listener);
    }

}
