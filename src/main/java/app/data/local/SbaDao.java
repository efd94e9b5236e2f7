/*
 * Room queries over sba_data event rows, each tied by meta_id and profile_id to a row of sba_meta
 * and sba_profile and carrying an is_sending flag of 0 or 1. Snapshots are inserted whole, events
 * are read per meta/profile pair, and rows are flagged, reset or deleted by id lists or by date.
 */
package app.data.local;

import analytics.db.entity.EventEntity;
import analytics.db.entity.MetaEntity;
import analytics.db.entity.ProfileEntity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class SbaDao {

    @Insert
    public abstract void insertMeta(MetaEntity data);

    @Insert
    public abstract void insertProfile(ProfileEntity data);

    /**
     * Returns the new rowid; on a constraint conflict ROLLBACK undoes the enclosing transaction
     * and the insert throws.
     */
    @Insert(onConflict = OnConflictStrategy.ROLLBACK)
    public abstract long insertData(EventEntity data);

    @Query("SELECT * FROM sba_meta")
    public abstract List<MetaEntity> getAllMeta();

    @Query("SELECT * FROM sba_profile")
    public abstract List<ProfileEntity> getAllProfiles();

    /**
     * The subquery keeps one pair, the group with the highest meta_id (which profile_id wins on a
     * tie is up to SQLite), and the join returns at most limit events of that pair, in no set
     * order.
     */
    @Query("SELECT t1.* FROM sba_data t1 "
            + "JOIN  (SELECT meta_id, profile_id FROM sba_data "
            + "GROUP BY meta_id, profile_id ORDER BY meta_id DESC LIMIT 1) t2 "
            + "ON t1.meta_id=t2.meta_id AND t1.profile_id=t2.profile_id "
            + "LIMIT (:limit)")
    public abstract List<EventEntity> getRecentData(int limit);

    /**
     * An empty excludeIds becomes NOT IN (), which SQLite accepts and which excludes nothing;
     * results run newest _id first.
     */
    @Query("SELECT * FROM sba_data WHERE _id NOT IN (:excludeIds) "
            + "AND meta_id = (:metaId) AND profile_id = (:profileId) "
            + "AND is_sending= 0 "
            + " ORDER BY _id DESC LIMIT (:limit)")
    public abstract List<EventEntity> getUnsentData(List<Long> excludeIds,
                                                    Integer metaId, Integer profileId, int limit);

    /**
     * Room returns null here when the table is empty.
     */
    @Query("SELECT * FROM sba_meta "
            + "WHERE _id = (SELECT MAX(_id) FROM sba_meta)")
    public abstract MetaEntity getLatestMeta();

    @Query("SELECT * FROM sba_profile "
            + "WHERE _id = (SELECT MAX(_id) FROM sba_profile)")
    public abstract ProfileEntity getLatestProfile();

    @Query("SELECT * FROM sba_meta WHERE _id = :id LIMIT 1")
    public abstract MetaEntity getMetaById(int id);

    @Query("SELECT * FROM sba_profile WHERE _id = :id LIMIT 1")
    public abstract ProfileEntity getProfileById(int id);

    /**
     * Deletes every meta row no event points at, the newest one included, so it has to run before
     * a fresh row is inserted.
     */
    @Query("DELETE FROM sba_meta "
            + "WHERE sba_meta._id NOT IN ("
            + "SELECT sba_data.meta_id "
            + "FROM sba_data)")
    public abstract void deleteOrphanMeta();

    @Query("DELETE FROM sba_profile "
            + "WHERE sba_profile._id NOT IN ("
            + "SELECT sba_data.profile_id "
            + "FROM sba_data)")
    public abstract void deleteOrphanProfiles();

    @Query("UPDATE sba_data SET is_sending = 0")
    public abstract void resetSending();

    /**
     * Compares calendar days only, so rows from any time on clearDate's own day are deleted too; a
     * value date() cannot parse gives NULL and that row is kept.
     */
    @Query("DELETE FROM sba_data "
            + "WHERE date(time_stamp) <= date(:clearDate)")
    public abstract void deleteDataBefore(String clearDate);

    @Query("UPDATE sba_data SET is_sending = 0 "
            + "WHERE _id IN (:dataIds)")
    public abstract void markUnsent(List<Long> dataIds);

    @Query("UPDATE sba_data SET is_sending = 1 "
            + "WHERE _id IN (:dataIds)")
    public abstract void markSending(List<Long> dataIds);

    @Query("DELETE FROM sba_data WHERE _id IN (:dataIds)")
    public abstract void deleteDataByIds(List<Long> dataIds);

    @Query("SELECT COUNT(*) FROM sba_data")
    public abstract int countData();
}
