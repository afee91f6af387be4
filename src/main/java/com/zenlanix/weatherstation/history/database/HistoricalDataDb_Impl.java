/*
 * Implements the history database for Room. createOpenHelper wires in a delegate that creates,
 * validates and drops the historical_values table, and hands Room the steps to run on first open,
 * on upgrade and on every open. Room calls createOpenHelper, createInvalidationTracker and the
 * migration getters while building the database, then opens the file on first use.
 * getAutoMigrations supplies the upgrade steps, after which onValidateSchema must find the table
 * exactly as createAllTables would make it. historicalDataDao hands out one DAO per database
 * instance, and clearAllTables empties the table and shrinks the file.
 */
package com.zenlanix.weatherstation.history.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's database class for HistoricalDataDb, as room-compiler 2.6.1 generates it for the entity
 * HistoricalData (schema version 13), kept in the tree beside HistoricalDataDao_Impl and the
 * auto-migrations because the build compiles the Kotlin @Database class without Room's annotation
 * processor. getAutoMigrations hands Room the checked-in auto-migrations from 9 up to 13.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoricalDataDb_Impl extends HistoricalDataDb {
  // Written once, under the lock in historicalDataDao; volatile makes the finished DAO visible to
  // threads that read it without the lock.
  private volatile HistoricalDataDao _historicalDataDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(13) is the schema version this code expects, so a file at a lower version runs
    // migrations first. The two hash strings passed at the end are checked on open against the one
    // stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only on a new file. Its columns, types, NOT NULL flags and the DEFAULT 0 on
        // isFuture must match onValidateSchema one for one, or even a fresh database fails
        // validation right after creation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `historical_values` (`time` INTEGER NOT NULL, `isFuture` INTEGER NOT NULL DEFAULT 0, `timeStr` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `temperature` REAL, `temperatureIn` REAL, `pressure` REAL, `humidity` INTEGER, `humidityIn` INTEGER, `windSpeed` REAL, `windDeg` REAL, `dewPoint` REAL, `apparentTemp` REAL, `precipIntensity` REAL, `precipIntensityTotal` REAL, `precipType` TEXT, `cloudCover` REAL, `uvIndexDouble` REAL, `ozone` REAL, `ozoneConcentration` REAL, `solarRadiation` REAL, `windGust` REAL, `visibility` REAL, `co2` INTEGER, `co` REAL, `no2` REAL, `so2` REAL, `pm2_5` REAL, `pm10` REAL, `us_epa_index` INTEGER, `gb_defra_index` INTEGER, `precip_probability` REAL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash so a later open can tell whether the file still holds this
        // schema; REPLACE keeps a single row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '863239a1a1a4f0cfb666cb2b3c596df4')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used when Room drops the schema for a destructive migration: the table goes first, then
        // registered callbacks learn of it.
        db.execSQL("DROP TABLE IF EXISTS `historical_values`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file, so callbacks see the empty table.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database reference and the invalidation tracker are set up before the callbacks run,
        // so a callback can already query and write.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the table on disk with the expected one after creation and after migrations. A
      // mismatch returns false with both descriptions, and Room reports it as an error on opening
      // instead of working on a wrong schema.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map has 34 entries, one per column of createAllTables; each gives the type, NOT
        // NULL, position in the primary key (0 for none) and SQL default.
        final HashMap<String, TableInfo.Column> _columnsHistoricalValues = new HashMap<String, TableInfo.Column>(34);
        _columnsHistoricalValues.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" is compared with the file's column default, so the DEFAULT 0 in
        // createAllTables has to stay.
        _columnsHistoricalValues.put("isFuture", new TableInfo.Column("isFuture", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("timeStr", new TableInfo.Column("timeStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("temperature", new TableInfo.Column("temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("temperatureIn", new TableInfo.Column("temperatureIn", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("pressure", new TableInfo.Column("pressure", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("humidity", new TableInfo.Column("humidity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("humidityIn", new TableInfo.Column("humidityIn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("windSpeed", new TableInfo.Column("windSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("windDeg", new TableInfo.Column("windDeg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("dewPoint", new TableInfo.Column("dewPoint", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("apparentTemp", new TableInfo.Column("apparentTemp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("precipIntensity", new TableInfo.Column("precipIntensity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("precipIntensityTotal", new TableInfo.Column("precipIntensityTotal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("precipType", new TableInfo.Column("precipType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("cloudCover", new TableInfo.Column("cloudCover", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("uvIndexDouble", new TableInfo.Column("uvIndexDouble", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("ozone", new TableInfo.Column("ozone", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("ozoneConcentration", new TableInfo.Column("ozoneConcentration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("solarRadiation", new TableInfo.Column("solarRadiation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("windGust", new TableInfo.Column("windGust", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("visibility", new TableInfo.Column("visibility", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("co2", new TableInfo.Column("co2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("co", new TableInfo.Column("co", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("no2", new TableInfo.Column("no2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("so2", new TableInfo.Column("so2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("pm2_5", new TableInfo.Column("pm2_5", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("pm10", new TableInfo.Column("pm10", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("us_epa_index", new TableInfo.Column("us_epa_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("gb_defra_index", new TableInfo.Column("gb_defra_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricalValues.put("precip_probability", new TableInfo.Column("precip_probability", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only id is in the primary key, at position 1; its AUTOINCREMENT is not part of the
        // comparison.
        _columnsHistoricalValues.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoricalValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoricalValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoricalValues = new TableInfo("historical_values", _columnsHistoricalValues, _foreignKeysHistoricalValues, _indicesHistoricalValues);
        final TableInfo _existingHistoricalValues = TableInfo.read(db, "historical_values");
        // Equality covers the whole TableInfo, so a single column with a different type,
        // nullability or default is enough to fail.
        if (!_infoHistoricalValues.equals(_existingHistoricalValues)) {
          return new RoomOpenHelper.ValidationResult(false, "historical_values(com.zenlanix.weatherstation.history.database.HistoricalData).\n"
                  + " Expected:\n" + _infoHistoricalValues + "\n"
                  + " Found:\n" + _existingHistoricalValues);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "863239a1a1a4f0cfb666cb2b3c596df4", "6a26606de28e42aa0e8ca4efdaa82585");
    // The helper opens the file named in the configuration and sends its create, upgrade and open
    // events to the RoomOpenHelper above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only historical_values is watched, with no shadow or view tables; writes to it notify
    // observers of queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "historical_values");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the delete
    // and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deleting inside a transaction empties the whole table at once or not at all.
      _db.execSQL("DELETE FROM `historical_values`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full checkpoint moves the write-ahead log into the file
      // and VACUUM shrinks it. VACUUM cannot run inside a transaction, so the check skips it while
      // an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters the DAO needs, so Room can check them against those given to the
    // builder.
    _typeConvertersMap.put(HistoricalDataDao.class, HistoricalDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because none of the auto-migrations needs a spec class for renames or deletions.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Each step covers one version and Room chains them: a file at version 9 runs all four in turn
    // up to 13, and a file at 11 runs only the last two.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new HistoricalDataDb_AutoMigration_9_10_Impl());
    _autoMigrations.add(new HistoricalDataDb_AutoMigration_10_11_Impl());
    _autoMigrations.add(new HistoricalDataDb_AutoMigration_11_12_Impl());
    _autoMigrations.add(new HistoricalDataDb_AutoMigration_12_13_Impl());
    return _autoMigrations;
  }

  @Override
  public HistoricalDataDao historicalDataDao() {
    // This fast path skips the lock once the DAO exists; the second null check inside the lock
    // makes two racing threads share one instance.
    if (_historicalDataDao != null) {
      return _historicalDataDao;
    } else {
      synchronized(this) {
        if(_historicalDataDao == null) {
          _historicalDataDao = new HistoricalDataDao_Impl(this);
        }
        return _historicalDataDao;
      }
    }
  }
}
