/*
 * Holds a ChangeNotifier whose publications bindChanges forwards to another notifier.
 */
package app.state;

import observer.ChangeNotifier;

public class ChangeRelay {

    protected ChangeNotifier changes = new ChangeNotifier();

    final void bindChanges(ChangeNotifier _changes) {
        changes.subscribe(_changes::publish);
    }

}
