package collections;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * A linked map of entries whose iterators stay valid when entries are removed.
 *
 * @param <K> the type of key
 * @param <V> the type of value
 */
public class LinkedEntryMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Current node head.
     */
    Node<K, V> head;
    /**
     * Current node tail.
     */
    private Node<K, V> tail;
    /**
     * The Weak hash map of listeners.
     */
    private WeakHashMap<RemovalListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    /**
     * Current size.
     */
    private int size = 0;

    /**
     * Eldest map entry.
     *
     * @return the map entry
     */
    public Map.Entry<K, V> eldest() {
        // Returns null when the map is empty.
        return head;
    }

    /**
     * Finds the node for the key.
     *
     * @param key the key
     * @return the node
     */
    protected Node<K, V> findNode(K key) {
        // Linear scan from the head, so a lookup costs O(n). HashedLinkedMap replaces this with a
        // hash lookup.
        Node<K, V> current = head;
        while (current != null && !current.key.equals(key)) {
            current = current.next;
        }
        return current;
    }

    /**
     * Forward iterator forward iterator.
     *
     * @return the forward iterator
     */
    public ForwardIterator forwardIterator() {
        ForwardIterator it = new ForwardIterator();
        // Registering the iterator lets remove() move it off a node before that node is unlinked.
        // The WeakHashMap drops iterators that are no longer reachable, and the Boolean value is
        // never read.
        listeners.put(it, Boolean.FALSE);
        return it;
    }

    /**
     * Newest map entry.
     *
     * @return the map entry
     */
    public Map.Entry<K, V> newest() {
        return tail;
    }

    /**
     * Descending iterator iterator.
     *
     * @return the iterator
     */
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        // Walks from tail back to head. Entries appended after creation lie beyond the captured
        // start and are not visited.
        DescendingIterator<K, V> it = new DescendingIterator<>(tail, head);
        listeners.put(it, Boolean.FALSE);
        return it;
    }

    /**
     * Checks if the object is equal to current.
     *
     * @param obj the object
     * @return the flags whether current and object are equal
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LinkedEntryMap, including a HashedLinkedMap, can equal this one if it holds equal
        // entries in the same order.
        if (!(obj instanceof LinkedEntryMap)) {
            return false;
        }
        LinkedEntryMap<K, V> other = (LinkedEntryMap<K, V>) obj;
        if (size() != other.size()) {
            return false;
        }
        // Order matters: two maps with the same entries in a different insertion order are not
        // equal. These iterators stay registered as listeners until they are collected.
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator<Map.Entry<K, V>> iterator2 = other.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !(iterator1.hasNext() || iterator2.hasNext());
    }

    /**
     * Adds a node to the end.
     *
     * @param key   the key
     * @param value the value
     * @return the node
     */
    protected Node<K, V> addNode(K key, V value) {
        Node<K, V> newNode = new Node<>(key, value);
        // Size grows before linking. tail is null only when the map is empty, and then the new
        // node becomes both head and tail.
        size++;
        if (tail == null) {
            head = newNode;
            tail = head;
            return tail;
        }
        tail.next = newNode;
        newNode.prev = tail;
        tail = newNode;
        // Returns the new node so that subclasses can index it.
        return tail;
    }

    /**
     * Puts the value into map.
     *
     * @param key   the key
     * @param value the value
     * @return the value in map
     */
    public V put(K key, V value) {
        // An existing key keeps its old value and position. The new value is discarded and the old
        // one returned, while null means a new entry was appended.
        Node<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        }
        addNode(key, value);
        return null;
    }

    /**
     * Gets the hash code.
     *
     * @return the hash code
     */
    @Override
    public int hashCode() {
        // Sum of entry hashes, so the result does not depend on order and overflow simply wraps.
        // Maps equal under equals() hold equal entries and therefore get the same hash. Example:
        // entry hashes 3 and 5 give 8.
        int h = 0;
        for (Map.Entry<K, V> entry : this) {
            h += entry.hashCode();
        }
        return h;
    }

    /**
     * Iterator iterator.
     *
     * @return the iterator
     */
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // Iterates head to tail and stops at the tail current at creation, so entries appended
        // later are not returned. An empty map yields an iterator with no elements.
        AscendingIterator<K, V> it = new AscendingIterator<>(head, tail);
        listeners.put(it, Boolean.FALSE);
        return it;
    }

    /**
     * Removes the node by key.
     *
     * @param key the key
     * @return the removed value
     */
    public V remove(K key) {
        Node<K, V> toRemove = findNode(key);
        if (toRemove == null) {
            return null;
        }
        size--;
        // Listeners are notified before the node is unlinked, so iterators can still follow its
        // prev and next links to step past it. Unlinking first would leave them on a detached
        // node.
        if (!listeners.isEmpty()) {
            for (RemovalListener<K, V> listener : listeners.keySet()) {
                listener.onNodeRemoved(toRemove);
            }
        }
        Node<K, V> prev = toRemove.prev;
        if (prev != null) {
            prev.next = toRemove.next;
        } else {
            head = toRemove.next;
        }
        Node<K, V> next = toRemove.next;
        if (next != null) {
            next.prev = prev;
        } else {
            tail = prev;
        }
        // The removed node's links are cleared only after every registered iterator has moved off
        // it.
        toRemove.next = toRemove.prev = null;
        return toRemove.value;
    }

    /**
     * Gets size.
     *
     * @return the size
     */
    public int size() {
        return size;
    }

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("[");
        for (Iterator<Map.Entry<K, V>> iterator = iterator(); iterator.hasNext(); ) {
            result.append(iterator.next().toString());
            if (iterator.hasNext()) {
                result.append(", ");
            }
        }
        result.append("]");
        return result.toString();
    }

    /**
     * The type Node.
     *
     * @param <K> the type parameter
     * @param <V> the type parameter
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        /**
         * The Next node.
         */
        Node<K, V> next;
        /**
         * The Previous node.
         */
        Node<K, V> prev;
        /**
         * The Key.
         */
        final K key;
        /**
         * The Value.
         */
        final V value;

        /**
         * Instantiates a new Node.
         *
         * @param k the key
         * @param v the value
         */
        Node(K k, V v) {
            key = k;
            value = v;
        }

        /**
         * Checks if the object is equal to current.
         *
         * @param obj the object
         * @return the flags whether current and object are equal
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node<?, ?>)) {
                return false;
            }
            Node<?, ?> other = (Node<?, ?>) obj;
            // An entry equals only another Node with an equal key and value. A plain Map.Entry
            // with the same contents is not equal.
            return key.equals(other.key) && Objects.equals(value, other.value);
        }

        /**
         * Gets the key.
         *
         * @return the key
         */
        @Override
        public K getKey() {
            return key;
        }

        /**
         * Gets the value.
         *
         * @return the value
         */
        @Override
        public V getValue() {
            return value;
        }

        /**
         * Gets the hash code.
         *
         * @return the hash code
         */
        @Override
        public int hashCode() {
            // Key hash XOR value hash, so equal nodes hash equally. Example: hashes 6 and 3 give
            // 5.
            return key.hashCode() ^ Objects.hashCode(value);
        }

        /**
         * Modification is not supported.
         *
         * @param object the object
         * @return never returns
         */
        @Override
        public V setValue(V object) {
            // Key and value are final. To change a value, the entry must be removed and put again.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        /**
         * Returns a string representation of the object.
         *
         * @return a string representation of the object
         */
        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * The Entry removal listener.
     *
     * @param <K> the type parameter
     * @param <V> the type parameter
     */
    interface RemovalListener<K, V> {
        /**
         * On entry removed.
         *
         * @param node the entry
         */
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * The type Forward iterator.
     */
    private class ForwardIterator implements
            Iterator<Map.Entry<K, V>>,
            RemovalListener<K, V> {

        /**
         * The Current.
         */
        private Node<K, V> current;
        /**
         * The flag shows that iterator is not started.
         */
        private boolean beforeStart = true;

        /**
         * Called when the node is removed.
         *
         * @param node the entry
         */
        @Override
        public void onNodeRemoved(Node<K, V> node) {
            if (node == current) {
                // When the current node is removed, step back to its predecessor so the following
                // next() returns the removed node's successor. With no predecessor, the iterator
                // returns to the before-start state and next() starts again from head.
                beforeStart = (current = current.prev) == null;
            }
        }

        /**
         * Moves to the next element and returns it.
         *
         * @return the iterator element
         */
        @Override
        public Map.Entry<K, V> next() {
            // Reads head on the first call, not at creation, so entries added before the first
            // next() are included. Once past the end, next() returns null.
            if (beforeStart) {
                beforeStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }

        /**
         * Checks if the iterator has a next element.
         *
         * @return the flags whether the iterator has next element
         */
        @Override
        public boolean hasNext() {
            if (beforeStart) {
                return head != null;
            } else {
                // True only when a node follows the current one. Links are read live, so entries
                // appended during iteration are also visited.
                return !(current == null || current.next == null);
            }
        }
    }

    /**
     * The type Descending iterator.
     *
     * @param <K> the type parameter
     * @param <V> the type parameter
     */
    private static class DescendingIterator<K, V> extends LinkedIterator<K, V> {

        /**
         * Instantiates a new Descending iterator.
         *
         * @param start the start
         * @param end   the end
         */
        DescendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        /**
         * Gets the next element.
         *
         * @param current the current
         * @return the next
         */
        @Override
        Node<K, V> nodeBefore(Node<K, V> current) {
            // In descending order the node preceding the current one is its list successor, hence
            // next.
            return current.next;
        }

        /**
         * Gets the previous element.
         *
         * @param current the current
         * @return the previous
         */
        @Override
        Node<K, V> nodeAfter(Node<K, V> current) {
            return current.prev;
        }
    }

    /**
     * The type Ascending iterator.
     *
     * @param <K> the type parameter
     * @param <V> the type parameter
     */
    static class AscendingIterator<K, V> extends LinkedIterator<K, V> {

        /**
         * Instantiates a new Ascending iterator.
         *
         * @param start the start
         * @param end   the end
         */
        AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        /**
         * Gets the previous element.
         *
         * @param current the current
         * @return the previous
         */
        @Override
        Node<K, V> nodeBefore(Node<K, V> current) {
            return current.prev;
        }

        /**
         * Gets the next element.
         *
         * @param current the current
         * @return the next
         */
        @Override
        Node<K, V> nodeAfter(Node<K, V> current) {
            return current.next;
        }
    }

    /**
     * The type Linked iterator.
     *
     * @param <K> the type parameter
     * @param <V> the type parameter
     */
    private static abstract class LinkedIterator<K, V> implements
            Iterator<Map.Entry<K, V>>,
            RemovalListener<K, V> {

        /**
         * The Next.
         */
        Node<K, V> next;
        /**
         * The End.
         */
        Node<K, V> end;

        /**
         * Gets the element that precedes the given one in iteration order.
         *
         * @param current the current
         * @return the preceding element
         */
        abstract Node<K, V> nodeBefore(Node<K, V> current);

        /**
         * Gets the element that follows the given one in iteration order.
         *
         * @param current the current
         * @return the following element
         */
        abstract Node<K, V> nodeAfter(Node<K, V> current);

        /**
         * Creates the iterator.
         *
         * @param start the start
         * @param end   the end
         */
        LinkedIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            next = start;
        }

        private Node<K, V> nextNode() {
            // A null end means the range is empty or fully removed. Reaching end means the last
            // node in the range was just returned.
            if (next == end || end == null) {
                return null;
            }
            return nodeAfter(next);
        }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // Removing a node that is both the pending one and the last one in range ends the
            // iteration.
            if (end == node && node == next) {
                end = next = null;
            }
            if (end == node) {
                // Shrinks the range by one step, so iteration stops at the node before the removed
                // end.
                end = nodeBefore(end);
            }
            if (next == node) {
                // Skips the removed node. Its links are still intact here because remove()
                // notifies before unlinking.
                next = nextNode();
            }
        }

        /**
         * Returns the current element and moves to the next one.
         *
         * @return the iterator element
         */
        @Override
        public Map.Entry<K, V> next() {
            // Returns the pending node and fetches its successor in advance, so removing the
            // returned node later does not disturb the iterator.
            Node<K, V> next = this.next;
            this.next = nextNode();
            return next;
        }

        /**
         * Checks if the iterator has a next element.
         *
         * @return the flags whether the iterator has next element
         */
        @Override
        public boolean hasNext() {
            return next != null;
        }
    }
}
