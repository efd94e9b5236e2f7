/*
 * Implements AnalyticsStorage by doing nothing: every write method has an empty body, insertEvent
 * returns 0 and the three read methods return null.
 */
package app.analytics2;

import analytics.AnalyticsData;
import analytics.AnalyticsRequest;

import java.util.Date;
import java.util.List;
import java.util.Map;

import app.storage.AnalyticsStorage;

public class NoOpAnalyticsStorage implements AnalyticsStorage {
    @Override
    public long insertEvent(AnalyticsData event) {
        // This 0 and the nulls below match what ExecutorAnalyticsStorage returns when a worker
        // task fails, so callers get the same results from either class in that case.
        return 0;
    }

    @Override
    public void deleteEvents(List<Long> eventIds) {
    }

    @Override
    public void setSendingStatus(List<Long> ids) {
    }

    @Override
    public void resetSendingStatus(List<Long> ids) {
    }

    @Override
    public void saveUserProperties(Map<String, String> props) {

    }

    @Override
    public void updateUserProperties(Map<String, String> props) {

    }

    @Override
    public Map<String, String> getEventProperties(List<String> keys) {
        return null;
    }

    @Override
    public void setLastSendDate(Date date) {

    }

    @Override
    public List<AnalyticsData> getEvents(List<Long> eventIds, int count) {
        return null;
    }

    @Override
    public AnalyticsRequest getEventBatch(int limit) {
        return null;
    }
}
