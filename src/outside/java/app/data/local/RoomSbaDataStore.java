/*
 * Stores analytics events in Room through SbaDao, converting between EventEntity rows and
 * AnalyticsData with SbaEntityConverter. Every event is saved against a meta and a profile
 * snapshot, so replaceMetaValues and replaceProfileValues must each have run before insertData
 * stores anything, and batch reads turn those snapshot ids back into the maps an AnalyticsRequest
 * carries. markSending hides rows from getUnsentData until markUnsent or clearOlderThan resets the
 * flag.
 */
package app.data.local;

import analytics.AnalyticsData;
import analytics.AnalyticsRequest;
import analytics.db.converter.SbaEntityConverter;
import analytics.db.entity.EventEntity;
import analytics.db.entity.MetaEntity;
import analytics.db.entity.ProfileEntity;
import analytics.util.CollectionUtils;
import analytics.util.DaoProxy;
import analytics.util.DateUtil;
import analytics.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class RoomSbaDataStore implements SbaDataStore {
    private final SbaDao dao;
    private final SbaEntityConverter converter;

    public RoomSbaDataStore(SbaDao dao) {
        this.dao = DaoProxy.wrap(dao);
        converter = new SbaEntityConverter();
    }

    /**
     * Null when no row has that id or the row holds no map; getBatch then returns null.
     */
    private SortedMap<String, String> loadMetaValues(int id) {
        MetaEntity metaEntity = dao.getMetaById(id);
        SortedMap<String, String> metaMap = null;
        if (metaEntity != null) {
            metaMap = metaEntity.getMetaMap();
        }
        return metaMap;
    }

    private SortedMap<String, String> loadProfileValues(int id) {
        ProfileEntity profileEntity = dao.getProfileById(id);
        SortedMap<String, String> profileMap = null;
        if (profileEntity != null) {
            profileMap = profileEntity.getProfileMap();
        }
        return profileMap;
    }

    @Override
    public void markUnsent(List<Long> ids) {
        dao.markUnsent(ids);
    }

    @Override
    public void markSending(List<Long> ids) {
        dao.markSending(ids);
    }

    @Override
    public void clearOlderThan(Date date) {
        // Every sending flag is cleared before old rows go, so rows newer than date that were
        // marked sending are offered by getUnsentData again.
        dao.resetSending();
        dao.deleteDataBefore(DateUtil.format(date));
    }

    @Override
    public List<AnalyticsData> getUnsentData(List<Long> excludeIds, int limit) {
        MetaEntity metaEntity = dao.getLatestMeta();
        ProfileEntity profileEntity = dao.getLatestProfile();
        // Null, not an empty list, when either snapshot or its map is missing and when the query
        // finds nothing; only events tied to the newest meta and newest profile ids qualify.
        if (metaEntity != null && profileEntity != null
                && metaEntity.getMetaMap() != null && profileEntity.getProfileMap() != null) {
            List<EventEntity> entities = dao.getUnsentData(excludeIds, metaEntity.getOwnId(),
                    profileEntity.getOwnId(), limit);
            return (CollectionUtils.isNotEmpty(entities)) ?
                    converter.toDataList(entities) : null;
        }
        return null;
    }

    @Override
    public AnalyticsRequest getBatch(int limit) {
        List<EventEntity> entities = dao.getRecentData(limit);
        if (CollectionUtils.isEmpty(entities)) {
            return null;
        }

        // getRecentData returns one meta/profile pair only, so the first entity's ids hold for the
        // whole list.
        SortedMap<String, String> metaValues = loadMetaValues(entities.get(0).getMetaId());
        SortedMap<String, String> profileValues = loadProfileValues(entities.get(0).getProfileId());
        return (metaValues != null && profileValues != null) ?
                new AnalyticsRequest(metaValues, profileValues, converter.toDataList(entities)) : null;
    }

    @Override
    public Map<String, String> getProfileValues(List<String> fieldIds) {
        Map<String, String> fieldValues = new HashMap<>();

        ProfileEntity profileEntity = dao.getLatestProfile();
        // The result is never null: a missing profile, an empty map, unknown ids and values
        // StringUtils.isNotEmpty rejects are all skipped.
        if (profileEntity != null && !CollectionUtils.isMapEmpty(profileEntity.getProfileMap())) {
            for (String fieldId : fieldIds) {
                String savedValue = profileEntity.getProfileMap().get(fieldId);
                if (StringUtils.isNotEmpty(savedValue)) {
                    fieldValues.put(fieldId, savedValue);
                }
            }
        }
        return fieldValues;
    }

    @Override
    public void replaceProfileValues(Map<String, String> fieldValues) {
        // Orphans go first so the new row, which no event uses yet, survives; e.g. with profile 3
        // still referenced and 4 not, 4 is deleted, 3 kept, and the inserted row becomes the
        // latest if its _id is the largest.
        dao.deleteOrphanProfiles();

        ProfileEntity profileEntity = new ProfileEntity();
        // Copies into a TreeMap, so the stored map is sorted by key and unaffected by later
        // changes to fieldValues.
        profileEntity.setProfileMap(new TreeMap<>(fieldValues));
        dao.insertProfile(profileEntity);
    }

    @Override
    public long insertData(AnalyticsData data) {
        long changes = 0;

        EventEntity eventEntity = converter.toEntity(data);
        // Snapshots come from the full lists through CollectionUtils.getItem, not from
        // getLatestMeta or getLatestProfile.
        MetaEntity metaEntity = CollectionUtils.getItem(dao.getAllMeta());
        ProfileEntity profileEntity = CollectionUtils.getItem(dao.getAllProfiles());

        // Without both snapshots the event is dropped and 0 returned; otherwise the result is the
        // rowid from dao.insertData.
        if (metaEntity != null
                && profileEntity != null) {
            eventEntity.setMetaId(metaEntity.getOwnId());
            eventEntity.setProfileId(profileEntity.getOwnId());
            changes = dao.insertData(eventEntity);
        }

        return changes;
    }

    @Override
    public void deleteData(List<Long> ids) {
        dao.deleteDataByIds(ids);
    }

    @Override
    public int countData() {
        return dao.countData();
    }

    @Override
    public void replaceMetaValues(Map<String, String> fieldValues) {
        // Same order as replaceProfileValues: unreferenced meta rows are deleted before the new
        // map is inserted.
        dao.deleteOrphanMeta();

        MetaEntity metaEntity = new MetaEntity();
        metaEntity.setMetaMap(new TreeMap<>(fieldValues));
        dao.insertMeta(metaEntity);
    }

}
