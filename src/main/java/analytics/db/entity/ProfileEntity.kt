/*
 * Stores one set of profile key/value pairs as a row whose map column is written through
 * SortedMapConverter, and bases equality and hashing on the map rather than the generated id, so
 * equal profiles can be found in hashed collections.
 */
package analytics.db.entity

import analytics.db.converter.SortedMapConverter
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.SortedMap

@Entity(tableName = "sba_profile")
data class ProfileEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var ownId: Int = 0,
    @TypeConverters(SortedMapConverter::class) @ColumnInfo(name = "profile_map") var profileMap: SortedMap<String, String>? = null
) {
    // Equality depends on the map only, not on the generated id
    @Ignore
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ProfileEntity
        // Compares entries only: a profile with ownId 3 and another with ownId 7 are equal when
        // their maps hold the same pairs.
        return profileMap == other.profileMap
    }

    /**
     * Keeps hashCode consistent with the map-only equals, giving 0 when the map is null.
     */
    @Ignore
    override fun hashCode(): Int = profileMap?.hashCode() ?: 0

    override fun toString(): String {
        return "SberbankAnalyticsProfileDBEntity(ownId=$ownId, profileMap=$profileMap)"
    }
}
