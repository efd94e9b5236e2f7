/*
 * Declares the Room database over the event, profile and meta entity tables at schema version 6,
 * with no schema export, storing map columns through SortedMapConverter and exposing one DAO.
 */
package app.data.local;

import analytics.db.converter.SortedMapConverter;
import analytics.db.entity.EventEntity;
import analytics.db.entity.MetaEntity;
import analytics.db.entity.ProfileEntity;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(
    entities = {
      EventEntity.class,
      ProfileEntity.class,
      MetaEntity.class
    },
    version = 6,
    exportSchema = false
)
@TypeConverters({SortedMapConverter.class})
public abstract class AppDatabase extends RoomDatabase {

  public abstract SbaDao dao();
}
