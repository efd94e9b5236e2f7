package app.callbacks;

import analytics.AnalyticsRequest;

/**
 * The interface Item action listener.
 */
public interface ItemActionListener {
    /**
     * On item removed.
     *
     * @param item the analytics request
     */
    void onItemRemoved(AnalyticsRequest item);

    /**
     * On item added.
     *
     * @param item the analytics request
     */
    void onItemAdded(AnalyticsRequest item);
}
