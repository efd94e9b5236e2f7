/*
 * Runs every AnalyticsStorage operation on one background thread named "Analytics DB Worker".
 * Calls that reach SbaDataStore through this class therefore never overlap and run in the order
 * they were submitted. Reads and insertEvent submit a task and block the caller on the Future
 * until the worker is done. Deletes, status changes, property writes and the last-send date are
 * queued with execute() and return at once. Because the queue is first in, first out, a blocking
 * read submitted after a queued write sees that write applied. Failed or interrupted waits print
 * the stack trace and yield 0 or null.
 */
package app.analytics2;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.util.Check;

import app.data.local.SbaDataStore;

import app.logging.AnalyticsLogger;

import analytics.AnalyticsData;
import analytics.AnalyticsRequest;

import app.util.CollectionUtils;

import app.storage.AnalyticsStorage;

public class ExecutorAnalyticsStorage implements AnalyticsStorage {

    private final SbaDataStore eventStorage;
    private final AnalyticsLogger analyticsLogger;
    private final ExecutorService executor;

    public ExecutorAnalyticsStorage(SbaDataStore eventStorage,
                                    AnalyticsLogger analyticsLogger) {
        this.eventStorage = Check.requireNonNull(eventStorage);
        this.analyticsLogger = Check.requireNonNull(analyticsLogger);
        // The single-thread executor is what serializes the store calls; newWorkerThread only
        // gives the worker its name.
        this.executor = Executors.newSingleThreadExecutor(ExecutorAnalyticsStorage::newWorkerThread);
    }

    private static Thread newWorkerThread(Runnable r) {
        return new Thread(r, "Analytics DB Worker");
    }

    @Override
    public long insertEvent(final AnalyticsData event) {
        Future<Long> submit = executor.submit(() -> applyInsertEvent(event));

        long result = 0;
        try {
            // Blocks until the worker reaches this task, which includes waiting for any writes
            // queued before it.
            result = submit.get();
        } catch (ExecutionException | InterruptedException e) {
            // Re-sets the interrupt flag that was cleared when InterruptedException was thrown, so
            // the caller's thread still reports the interruption. An ExecutionException instead
            // wraps whatever eventStorage threw.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            e.printStackTrace();
        }

        // Stays 0 when the wait failed or was interrupted.
        return result;
    }


    private Long applyInsertEvent(final AnalyticsData event) {
        return eventStorage.insertEvent(event);
    }

    @Override
    public List<AnalyticsData> getEvents(final List<Long> eventIds, final int limit) {
        Future<List<AnalyticsData>> submit = executor.submit(() -> applyGetEvents(eventIds, limit));

        List<AnalyticsData> result = null;
        try {
            result = submit.get();
        } catch (ExecutionException | InterruptedException e) {
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            e.printStackTrace();
        }

        // null after a failed or interrupted wait.
        return result;
    }


    private List<AnalyticsData> applyGetEvents(final List<Long> eventIds, final int limit) {
        return eventStorage.getEvents(eventIds, limit);
    }

    @Override
    public AnalyticsRequest getEventBatch(int batch) {
        Future<AnalyticsRequest> submit = executor.submit(() -> applyGetEventBatch(batch));

        AnalyticsRequest result = null;
        try {
            result = submit.get();
        } catch (ExecutionException | InterruptedException e) {
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            e.printStackTrace();
        }

        return result;
    }

    private AnalyticsRequest applyGetEventBatch(int batch) {
        return eventStorage.getEventBatch(batch);
    }

    @Override
    public void deleteEvents(final List<Long> ids) {

        // Skips queuing a task when CollectionUtils.isNotEmpty(ids) is false.
        if (!CollectionUtils.isNotEmpty(ids))
            return;

        // Returns before the delete runs. The caller gets no result, and an exception thrown by
        // the task is not passed back to it.
        executor.execute(() -> applyDeleteEvents(ids));

    }

    private void applyDeleteEvents(final List<Long> ids) {
        // messages are built but not written anywhere
        new StringBuilder().append("Текущий поток: ").append(Thread.currentThread());
        eventStorage.deleteEvents(ids);
        new StringBuilder().append("События ").append(ids).append(" успешно удалены из БД");
        // Runs on the worker after the delete, so getEventCount is read after the change. This
        // call passes true, applyResetSendingStatus passes false, and both pass ids.size().
        analyticsLogger.logEvents(true, ids.size(), eventStorage.getEventCount());
    }

    @Override
    public void setSendingStatus(final List<Long> ids) {

        if (!CollectionUtils.isNotEmpty(ids))
            return;

        executor.execute(() -> applySetSendingStatus(ids));

    }

    private void applySetSendingStatus(final List<Long> ids) {
        // messages are built but not written anywhere
        new StringBuilder().append("Текущий поток: ").append(Thread.currentThread());
        eventStorage.setSendingStatus(ids);
        new StringBuilder().append("Событиям ").append(ids).append(" установлен статус текущей отправки");
    }

    @Override
    public void resetSendingStatus(final List<Long> ids) {

        if (!CollectionUtils.isNotEmpty(ids))
            return;

        executor.execute(() -> applyResetSendingStatus(ids));

    }

    private void applyResetSendingStatus(final List<Long> ids) {
        // messages are built but not written anywhere
        new StringBuilder().append("Текущий поток: ").append(Thread.currentThread());
        eventStorage.resetSendingStatus(ids);
        new StringBuilder().append("У событий ").append(ids).append(" снят статус текущей отправки");
        analyticsLogger.logEvents(false, ids.size(), eventStorage.getEventCount());
    }

    @Override
    public void saveUserProperties(final Map<String, String> props) {
        // The map is not copied here, so any change the caller makes before the worker runs this
        // task is what gets saved.
        executor.execute(() -> applySaveUserProperties(props));
    }

    @Override
    public void updateUserProperties(final Map<String, String> props) {
        executor.execute(() -> applyUpdateUserProperties(props));
    }

    private void applyUpdateUserProperties(final Map<String, String> props) {
        eventStorage.updateUserProperties(props);
    }

    @Override
    public Map<String, String> getEventProperties(final List<String> keys) {

        // Returns null without queuing anything, the same value the failure path below yields.
        if (!CollectionUtils.isNotEmpty(keys))
            return null;

        Future<Map<String, String>> submit = executor.submit(() -> applyGetEventProperties(keys));

        Map<String, String> result = null;
        try {
            result = submit.get();
        } catch (ExecutionException | InterruptedException e) {
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            e.printStackTrace();
        }

        return result;

    }

    private Map<String, String> applyGetEventProperties(final List<String> keys) {
        return eventStorage.getEventProperties(keys);
    }

    private void applySaveUserProperties(final Map<String, String> props) {
        eventStorage.saveUserProperties(props);
    }

    @Override
    public void setLastSendDate(final Date date) {
        executor.execute(() -> applyLastSendDate(date));
    }

    private void applyLastSendDate(final Date date) {
        eventStorage.setLastSendDate(date);
    }
}
