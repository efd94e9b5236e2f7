// Stand-in: minified name of RxRelay 2's Relay: an ie.k_2 and a Consumer that hands on to
// a real com.jakewharton.rxrelay2 relay. Z0 = toSerialized.
package ic;

import com.jakewharton.rxrelay2.Relay;

import ie.k_2;
import ie.p_2;

public class d_2<T> extends k_2<T> implements io.reactivex.functions.Consumer<T> {

    final Relay<T> relay;

    d_2(Relay<T> relay) {
        this.relay = relay;
    }

    @Override
    protected void F0(p_2<? super T> observer) {
        relay.subscribe(observer);
    }

    @Override
    public void accept(T value) {
        relay.accept(value);
    }

    public boolean hasObservers() {
        return relay.hasObservers();
    }

    public d_2<T> Z0() {
        return toSerialized();
    }

    public d_2<T> toSerialized() {
        return new d_2<>(relay.toSerialized());
    }
}
