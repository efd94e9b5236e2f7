/*
 * Keeps a string map that update() merges into. update() publishes the incoming map only when the
 * merge added or changed an entry, and bindChanges forwards those publications to another
 * notifier.
 */
package app.state;

import observer.ChangeNotifier;

import java.util.HashMap;
import java.util.Map;

public class MapStore {

    protected ChangeNotifier changes = new ChangeNotifier();

    private final Map<String, String> values = new HashMap<>();

    // Copies new or changed entries of _source into _target; returns whether anything changed.
    private boolean mergeInto(Map<String, String> _target, Map<String, String> _source) {

        boolean changed = false;
        for (Map.Entry<String, String> rightEntry : _source.entrySet()) {
            // A key is copied if it is absent or its value differs. For example, target {a=1} and
            // source {a=1, b=2} copy only b and return true.
            if (!_target.containsKey(rightEntry.getKey())
                    || !rightEntry.getValue().equals(_target.get(rightEntry.getKey()))) {
                _target.put(rightEntry.getKey(), rightEntry.getValue());
                changed = true;
            }
        }
        return changed;
    }

    public void update(Map<String, String> _other) {
        if (mergeInto(values, _other)) {
            // The whole incoming map is published, not just the changed entries: {a=1, b=2} in the
            // example above. Entries are never removed.
            changes.publish(_other);
        }
    }

    final void bindChanges(ChangeNotifier _changes) {
        changes.subscribe(_changes::publish);
    }

}
