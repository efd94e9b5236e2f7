package collections;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Hashed linked map.
 *
 * @param <K> the type parameter
 * @param <V> the type parameter
 */
public class HashedLinkedMap<K, V> extends LinkedEntryMap<K, V> {
    /**
     * Index from key to list node, kept in step with the list so lookups, contains and put cost
     * O(1) on average.
     */
    private HashMap<K, Node<K, V>> nodes = new HashMap<>();

    /**
     * Finds the node for the key.
     *
     * @param key the key
     * @return the node
     */
    @Override
    protected Node<K, V> findNode(K key) {
        return nodes.get(key);
    }

    /**
     * Contains boolean.
     *
     * @param key the key
     * @return the boolean
     */
    public boolean contains(K key) {
        return nodes.containsKey(key);
    }

    /**
     * Puts value in node.
     *
     * @param key   the key
     * @param value the value
     * @return the existing value, or null if a new node was added
     */
    @Override
    public V put(K key, V value) {
        Node<K, V> existing = findNode(key);
        if (existing != null) {
            return existing.value;
        }
        // The node returned by addNode goes into the index, so the list and the index share the
        // same node.
        nodes.put(key, addNode(key, value));
        return null;
    }

    /**
     * Removes the value by key.
     *
     * @param key the key
     * @return the removed value
     */
    @Override
    public V remove(K key) {
        // super.remove finds the node through this index, so the key may be dropped from nodes
        // only afterwards.
        V v = super.remove(key);
        nodes.remove(key);
        return v;
    }

    /**
     * Gets the entry before the one with the key.
     *
     * @param key the key
     * @return the previous entry, or null
     */
    public Map.Entry<K, V> previousEntry(K key) {
        // Returns null both for a missing key and for the first entry.
        if(contains(key))
            return nodes.get(key).prev;
        else
            return null;
    }
}
