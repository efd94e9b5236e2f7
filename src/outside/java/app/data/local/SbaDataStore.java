/*
 * Contract for a store of analytics events tied to meta and profile snapshots: it saves and counts
 * events, reads them as batches or unsent lists, flags rows by id, and deletes them by id or age.
 */
package app.data.local;

import analytics.AnalyticsData;
import analytics.AnalyticsRequest;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Request data store.
 */
public interface SbaDataStore {

  long insertData(AnalyticsData data);

  AnalyticsRequest getBatch(int batchSize);

  List<AnalyticsData> getUnsentData(List<Long> excludeIds, int limit);

  void replaceMetaValues(Map<String, String> fieldValues);

  void replaceProfileValues(Map<String, String> fieldValues);

  Map<String, String> getProfileValues(List<String> fieldIds);

  void clearOlderThan(Date date);

  void markSending(List<Long> ids);

  void markUnsent(List<Long> ids);

  void deleteData(List<Long> ids);

  int countData();
}
