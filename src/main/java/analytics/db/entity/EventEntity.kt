/*
 * Maps one recorded event to a Room table row, linking it through meta_id and profile_id to the
 * _id keys of the meta and profile tables so that shared context is stored once and referenced.
 * Readings such as location, battery and connection are kept as nullable strings, and the
 * free-form properties pass through SortedMapConverter into a single column.
 */
package analytics.db.entity

import analytics.db.converter.SortedMapConverter
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.SortedMap

/**
 * metaId and profileId refer to the parents' _id columns, so with SQLite foreign-key checks on,
 * the matching meta and profile rows must exist before an event is inserted.
 */
@Entity(tableName = "sba_data", foreignKeys = [ForeignKey(childColumns = ["meta_id"], entity = MetaEntity::class, parentColumns = ["_id"]), ForeignKey(childColumns = ["profile_id"], entity = ProfileEntity::class, parentColumns = ["_id"])])
data class EventEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var ownId: Long = 0,
    @ColumnInfo(name = "meta_id") var metaId: Int = 0,
    @ColumnInfo(name = "profile_id") var profileId: Int = 0,
    @ColumnInfo(name = "is_sending") var isSending: Boolean = false,
    @ColumnInfo(name = "event_category") var eventCategory: String? = null,
    @ColumnInfo(name = "event_action") var eventAction: String = "",
    @ColumnInfo(name = "event_type") var eventType: String? = null,
    @ColumnInfo(name = "value") var value: String? = null,
    @ColumnInfo(name = "time_stamp") var timeStamp: String = "",
    @ColumnInfo(name = "geo_latitude") var geoLatitude: String? = null,
    @ColumnInfo(name = "geo_longitude") var geoLongitude: String? = null,
    @ColumnInfo(name = "cellular_provider") var cellularProvider: String? = null,
    @ColumnInfo(name = "battery_level") var batteryLevel: String? = null,
    @ColumnInfo(name = "connection_type") var connectionType: String? = null,
    @ColumnInfo(name = "internal_ip") var internalIp: String? = null,
    @TypeConverters(SortedMapConverter::class) @ColumnInfo(name = "properties_map") var propertiesMap: SortedMap<String, String>? = null
) {
    /**
     * Prints every column field in declaration order under a fixed label that differs from the
     * class name; equality, generated by the data class, still compares all fields including
     * ownId.
     */
    override fun toString() = "SberbankAnalyticsDataDBEntity(ownId=$ownId, metaId=$metaId, profileId=$profileId, isSending=$isSending, eventCategory=$eventCategory, eventAction=$eventAction, eventType=$eventType, value=$value, timeStamp=$timeStamp, geoLatitude=$geoLatitude, geoLongitude=$geoLongitude, cellularProvider=$cellularProvider, batteryLevel=$batteryLevel, connectionType=$connectionType, internalIP=$internalIp, propertiesMap=$propertiesMap)"
}
