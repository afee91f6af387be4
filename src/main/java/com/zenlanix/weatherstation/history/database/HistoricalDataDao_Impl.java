/*
 * Stores and reads HistoricalData rows in the `historical_values` table through Room, with each
 * public method taking a Continuation so Kotlin callers can suspend until the work finishes.
 * Writes go through one insertion adapter and three reusable DELETE statements built once in the
 * constructor. Each write runs in its own transaction, so a failure leaves the table as it was.
 * readByDate runs a SELECT off the transaction path and rebuilds every entity column by column.
 * The column order in the INSERT text and the bind indices must stay in step, as must the column
 * names read back in readByDate.
 */
package com.zenlanix.weatherstation.history.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoricalDataDao_Impl implements HistoricalDataDao {
  // The database every statement is compiled against; all the transactions below are begun and
  // ended on this one instance.
  private final RoomDatabase __db;

  // Compiles the INSERT text once and then binds and executes it per entity, so insert() only
  // hands it the array.
  private final EntityInsertionAdapter<HistoricalData> __insertionAdapterOfHistoricalData;

  // Each shared statement holds one compiled DELETE that is reused across calls; every acquire()
  // below is paired with a release() in a finally block so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFutureData;

  public HistoricalDataDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds HistoricalData fields to positional parameters; index 1 is `time` and index 34 is
    // `id`, matching the column list in createQuery.
    this.__insertionAdapterOfHistoricalData = new EntityInsertionAdapter<HistoricalData>(__db) {
      @Override
      protected String createQuery() {
        // There are 33 plain placeholders and then nullif(?, 0) for `id`, so an entity whose id is
        // 0 inserts NULL into `id`, while for example an id of 42 is stored as 42. Adding a column
        // means adding it here, in bind(), and in readByDate at the same position.
        return "INSERT OR ABORT INTO `historical_values` (`time`,`isFuture`,`timeStr`,`lat`,`lon`,`temperature`,`temperatureIn`,`pressure`,`humidity`,`humidityIn`,`windSpeed`,`windDeg`,`dewPoint`,`apparentTemp`,`precipIntensity`,`precipIntensityTotal`,`precipType`,`cloudCover`,`uvIndexDouble`,`ozone`,`ozoneConcentration`,`solarRadiation`,`windGust`,`visibility`,`co2`,`co`,`no2`,`so2`,`pm2_5`,`pm10`,`us_epa_index`,`gb_defra_index`,`precip_probability`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final HistoricalData entity) {
        // `time` comes from a primitive getter and is always bound, so it never goes in as NULL.
        statement.bindLong(1, entity.getTime());
        // The boolean is stored as 1 or 0; readByDate treats any nonzero value as true.
        final int _tmp = entity.isFuture() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // Each boxed or String field is checked first because passing a null Double or Integer to
        // bindDouble or bindLong would unbox it and throw a NullPointerException; a missing value
        // is stored as SQL NULL instead.
        if (entity.getTimeStr() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTimeStr());
        }
        // lat and lon are primitive doubles and are bound without a null check.
        statement.bindDouble(4, entity.getLat());
        statement.bindDouble(5, entity.getLon());
        if (entity.getTemperature() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getTemperature());
        }
        if (entity.getTemperatureIn() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTemperatureIn());
        }
        if (entity.getPressure() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getPressure());
        }
        if (entity.getHumidity() == null) {
          statement.bindNull(9);
        } else {
          // Integer fields such as humidity are widened to long for bindLong and read back with
          // getInt in readByDate.
          statement.bindLong(9, entity.getHumidity());
        }
        if (entity.getHumidityIn() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getHumidityIn());
        }
        if (entity.getWindSpeed() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getWindSpeed());
        }
        if (entity.getWindDeg() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getWindDeg());
        }
        if (entity.getDewPoint() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getDewPoint());
        }
        if (entity.getApparentTemp() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getApparentTemp());
        }
        if (entity.getPrecipIntensity() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getPrecipIntensity());
        }
        if (entity.getPrecipIntensityTotal() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getPrecipIntensityTotal());
        }
        if (entity.getPrecipType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPrecipType());
        }
        if (entity.getCloudCover() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getCloudCover());
        }
        if (entity.getUvIndexDouble() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getUvIndexDouble());
        }
        if (entity.getOzone() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getOzone());
        }
        if (entity.getOzoneConcentration() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getOzoneConcentration());
        }
        if (entity.getSolarRadiation() == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, entity.getSolarRadiation());
        }
        if (entity.getWindGust() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, entity.getWindGust());
        }
        if (entity.getVisibility() == null) {
          statement.bindNull(24);
        } else {
          statement.bindDouble(24, entity.getVisibility());
        }
        // co2 is an Integer bound with bindLong, while the neighbouring co, no2 and so2 are
        // Doubles bound with bindDouble.
        if (entity.getCo2() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getCo2());
        }
        if (entity.getCo() == null) {
          statement.bindNull(26);
        } else {
          statement.bindDouble(26, entity.getCo());
        }
        if (entity.getNo2() == null) {
          statement.bindNull(27);
        } else {
          statement.bindDouble(27, entity.getNo2());
        }
        if (entity.getSo2() == null) {
          statement.bindNull(28);
        } else {
          statement.bindDouble(28, entity.getSo2());
        }
        if (entity.getPm2_5() == null) {
          statement.bindNull(29);
        } else {
          statement.bindDouble(29, entity.getPm2_5());
        }
        if (entity.getPm10() == null) {
          statement.bindNull(30);
        } else {
          statement.bindDouble(30, entity.getPm10());
        }
        if (entity.getUs_epa_index() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getUs_epa_index());
        }
        if (entity.getGb_defra_index() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.getGb_defra_index());
        }
        if (entity.getPrecip_probability() == null) {
          statement.bindNull(33);
        } else {
          statement.bindDouble(33, entity.getPrecip_probability());
        }
        // The id is bound last, into the nullif(?, 0) slot of the INSERT.
        statement.bindLong(34, entity.getId());
      }
    };
    // Prepared once and reused by deleteOldData with a new cutoff bound on each call.
    this.__preparedStmtOfDeleteOldData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The product 1000 * 60 * 60 * 76 is 273,600,000, so with date = 300,000,000 every row
        // whose time is below 26,400,000 is deleted, and a row at exactly 26,400,000 is kept.
        final String _query = "DELETE FROM historical_values WHERE time < ? - 1000 * 60 * 60 * 76";
        return _query;
      }
    };
    // Deletes every row without a condition; used by deleteAllData.
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM historical_values";
        return _query;
      }
    };
    // Removes only rows stored with isFuture = 1; rows inserted with isFuture false stay.
    this.__preparedStmtOfDeleteFutureData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM historical_values WHERE isFuture = 1";
        return _query;
      }
    };
  }

  // All entities in the array are written in one transaction. If any row fails, for example on an
  // INSERT OR ABORT conflict, the exception skips setTransactionSuccessful and endTransaction
  // rolls back every row of the call. An empty array commits nothing.
  @Override
  public Object insert(final HistoricalData[] historicalDatas, final Continuation<? super Unit> $completion) {
    // The true flag runs the Callable on Room's transaction path, and the Continuation resumes
    // with Unit once the commit is done.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHistoricalData.insert(historicalDatas);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes rows older than the cutoff described at the DELETE text, measured from the given date,
  // in its own transaction.
  @Override
  public Object deleteOldData(final long date, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The cutoff is bound before the transaction begins; the outer finally returns the
        // statement to the shared holder even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldData.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, date);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows returned here is discarded, so callers cannot tell how
            // many rows were removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOldData.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the table in one transaction; the statement has no parameters to bind.
  @Override
  public Object deleteAllData(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
        try {
          __db.beginTransaction();
          try {
            // If the delete throws, endTransaction runs without the success mark and the table is
            // left unchanged.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllData.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes only rows flagged isFuture = 1, in its own transaction, leaving the rows stored with
  // isFuture false.
  @Override
  public Object deleteFutureData(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFutureData.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteFutureData.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns every row whose time is at or after the given date; the bound is inclusive, so date =
  // 1,000 returns a row with time 1,000 but not one with 999.
  @Override
  public Object readByDate(final long date,
      final Continuation<? super List<HistoricalData>> $completion) {
    final String _sql = "SELECT * FROM historical_values WHERE time >= ?";
    // The query object is taken from Room's pool with room for one argument and is returned to it
    // in the finally block of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction is opened for this read, and the cancellation signal
    // lets the running query be stopped when the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoricalData>>() {
      @Override
      public List<HistoricalData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before iterating, and a missing column
          // throws here before any entity is built.
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIsFuture = CursorUtil.getColumnIndexOrThrow(_cursor, "isFuture");
          final int _cursorIndexOfTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStr");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfTemperatureIn = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureIn");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfHumidityIn = CursorUtil.getColumnIndexOrThrow(_cursor, "humidityIn");
          final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "windSpeed");
          final int _cursorIndexOfWindDeg = CursorUtil.getColumnIndexOrThrow(_cursor, "windDeg");
          final int _cursorIndexOfDewPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "dewPoint");
          final int _cursorIndexOfApparentTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "apparentTemp");
          final int _cursorIndexOfPrecipIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "precipIntensity");
          final int _cursorIndexOfPrecipIntensityTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "precipIntensityTotal");
          final int _cursorIndexOfPrecipType = CursorUtil.getColumnIndexOrThrow(_cursor, "precipType");
          final int _cursorIndexOfCloudCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudCover");
          final int _cursorIndexOfUvIndexDouble = CursorUtil.getColumnIndexOrThrow(_cursor, "uvIndexDouble");
          final int _cursorIndexOfOzone = CursorUtil.getColumnIndexOrThrow(_cursor, "ozone");
          final int _cursorIndexOfOzoneConcentration = CursorUtil.getColumnIndexOrThrow(_cursor, "ozoneConcentration");
          final int _cursorIndexOfSolarRadiation = CursorUtil.getColumnIndexOrThrow(_cursor, "solarRadiation");
          final int _cursorIndexOfWindGust = CursorUtil.getColumnIndexOrThrow(_cursor, "windGust");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfCo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "co2");
          final int _cursorIndexOfCo = CursorUtil.getColumnIndexOrThrow(_cursor, "co");
          final int _cursorIndexOfNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "no2");
          final int _cursorIndexOfSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "so2");
          final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm2_5");
          final int _cursorIndexOfPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm10");
          final int _cursorIndexOfUsEpaIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "us_epa_index");
          final int _cursorIndexOfGbDefraIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "gb_defra_index");
          final int _cursorIndexOfPrecipProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "precip_probability");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized from the row count; a query with no matching rows returns an empty
          // list, not null.
          final List<HistoricalData> _result = new ArrayList<HistoricalData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoricalData _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final boolean _tmpIsFuture;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFuture);
            // Any nonzero stored value maps to true, matching the 1 or 0 written by bind().
            _tmpIsFuture = _tmp != 0;
            final String _tmpTimeStr;
            // Each nullable column is tested with isNull first, so a stored NULL comes back as
            // null rather than as a number or an empty value.
            if (_cursor.isNull(_cursorIndexOfTimeStr)) {
              _tmpTimeStr = null;
            } else {
              _tmpTimeStr = _cursor.getString(_cursorIndexOfTimeStr);
            }
            final double _tmpLat;
            // lat and lon are read without a null check, mirroring the primitive fields that
            // bind() always writes.
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final Double _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
            }
            final Double _tmpTemperatureIn;
            if (_cursor.isNull(_cursorIndexOfTemperatureIn)) {
              _tmpTemperatureIn = null;
            } else {
              _tmpTemperatureIn = _cursor.getDouble(_cursorIndexOfTemperatureIn);
            }
            final Double _tmpPressure;
            if (_cursor.isNull(_cursorIndexOfPressure)) {
              _tmpPressure = null;
            } else {
              _tmpPressure = _cursor.getDouble(_cursorIndexOfPressure);
            }
            final Integer _tmpHumidity;
            if (_cursor.isNull(_cursorIndexOfHumidity)) {
              _tmpHumidity = null;
            } else {
              // Integer columns are read with getInt, the counterpart of bindLong in bind().
              _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
            }
            final Integer _tmpHumidityIn;
            if (_cursor.isNull(_cursorIndexOfHumidityIn)) {
              _tmpHumidityIn = null;
            } else {
              _tmpHumidityIn = _cursor.getInt(_cursorIndexOfHumidityIn);
            }
            final Double _tmpWindSpeed;
            if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
              _tmpWindSpeed = null;
            } else {
              _tmpWindSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
            }
            final Double _tmpWindDeg;
            if (_cursor.isNull(_cursorIndexOfWindDeg)) {
              _tmpWindDeg = null;
            } else {
              _tmpWindDeg = _cursor.getDouble(_cursorIndexOfWindDeg);
            }
            final Double _tmpDewPoint;
            if (_cursor.isNull(_cursorIndexOfDewPoint)) {
              _tmpDewPoint = null;
            } else {
              _tmpDewPoint = _cursor.getDouble(_cursorIndexOfDewPoint);
            }
            final Double _tmpApparentTemp;
            if (_cursor.isNull(_cursorIndexOfApparentTemp)) {
              _tmpApparentTemp = null;
            } else {
              _tmpApparentTemp = _cursor.getDouble(_cursorIndexOfApparentTemp);
            }
            final Double _tmpPrecipIntensity;
            if (_cursor.isNull(_cursorIndexOfPrecipIntensity)) {
              _tmpPrecipIntensity = null;
            } else {
              _tmpPrecipIntensity = _cursor.getDouble(_cursorIndexOfPrecipIntensity);
            }
            final Double _tmpPrecipIntensityTotal;
            if (_cursor.isNull(_cursorIndexOfPrecipIntensityTotal)) {
              _tmpPrecipIntensityTotal = null;
            } else {
              _tmpPrecipIntensityTotal = _cursor.getDouble(_cursorIndexOfPrecipIntensityTotal);
            }
            final String _tmpPrecipType;
            if (_cursor.isNull(_cursorIndexOfPrecipType)) {
              _tmpPrecipType = null;
            } else {
              _tmpPrecipType = _cursor.getString(_cursorIndexOfPrecipType);
            }
            final Double _tmpCloudCover;
            if (_cursor.isNull(_cursorIndexOfCloudCover)) {
              _tmpCloudCover = null;
            } else {
              _tmpCloudCover = _cursor.getDouble(_cursorIndexOfCloudCover);
            }
            final Double _tmpUvIndexDouble;
            if (_cursor.isNull(_cursorIndexOfUvIndexDouble)) {
              _tmpUvIndexDouble = null;
            } else {
              _tmpUvIndexDouble = _cursor.getDouble(_cursorIndexOfUvIndexDouble);
            }
            final Double _tmpOzone;
            if (_cursor.isNull(_cursorIndexOfOzone)) {
              _tmpOzone = null;
            } else {
              _tmpOzone = _cursor.getDouble(_cursorIndexOfOzone);
            }
            final Double _tmpOzoneConcentration;
            if (_cursor.isNull(_cursorIndexOfOzoneConcentration)) {
              _tmpOzoneConcentration = null;
            } else {
              _tmpOzoneConcentration = _cursor.getDouble(_cursorIndexOfOzoneConcentration);
            }
            final Double _tmpSolarRadiation;
            if (_cursor.isNull(_cursorIndexOfSolarRadiation)) {
              _tmpSolarRadiation = null;
            } else {
              _tmpSolarRadiation = _cursor.getDouble(_cursorIndexOfSolarRadiation);
            }
            final Double _tmpWindGust;
            if (_cursor.isNull(_cursorIndexOfWindGust)) {
              _tmpWindGust = null;
            } else {
              _tmpWindGust = _cursor.getDouble(_cursorIndexOfWindGust);
            }
            final Double _tmpVisibility;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmpVisibility = null;
            } else {
              _tmpVisibility = _cursor.getDouble(_cursorIndexOfVisibility);
            }
            final Integer _tmpCo2;
            if (_cursor.isNull(_cursorIndexOfCo2)) {
              _tmpCo2 = null;
            } else {
              _tmpCo2 = _cursor.getInt(_cursorIndexOfCo2);
            }
            final Double _tmpCo;
            if (_cursor.isNull(_cursorIndexOfCo)) {
              _tmpCo = null;
            } else {
              _tmpCo = _cursor.getDouble(_cursorIndexOfCo);
            }
            final Double _tmpNo2;
            if (_cursor.isNull(_cursorIndexOfNo2)) {
              _tmpNo2 = null;
            } else {
              _tmpNo2 = _cursor.getDouble(_cursorIndexOfNo2);
            }
            final Double _tmpSo2;
            if (_cursor.isNull(_cursorIndexOfSo2)) {
              _tmpSo2 = null;
            } else {
              _tmpSo2 = _cursor.getDouble(_cursorIndexOfSo2);
            }
            final Double _tmpPm2_5;
            if (_cursor.isNull(_cursorIndexOfPm25)) {
              _tmpPm2_5 = null;
            } else {
              _tmpPm2_5 = _cursor.getDouble(_cursorIndexOfPm25);
            }
            final Double _tmpPm10;
            if (_cursor.isNull(_cursorIndexOfPm10)) {
              _tmpPm10 = null;
            } else {
              _tmpPm10 = _cursor.getDouble(_cursorIndexOfPm10);
            }
            final Integer _tmpUs_epa_index;
            if (_cursor.isNull(_cursorIndexOfUsEpaIndex)) {
              _tmpUs_epa_index = null;
            } else {
              _tmpUs_epa_index = _cursor.getInt(_cursorIndexOfUsEpaIndex);
            }
            final Integer _tmpGb_defra_index;
            if (_cursor.isNull(_cursorIndexOfGbDefraIndex)) {
              _tmpGb_defra_index = null;
            } else {
              _tmpGb_defra_index = _cursor.getInt(_cursorIndexOfGbDefraIndex);
            }
            final Double _tmpPrecip_probability;
            if (_cursor.isNull(_cursorIndexOfPrecipProbability)) {
              _tmpPrecip_probability = null;
            } else {
              _tmpPrecip_probability = _cursor.getDouble(_cursorIndexOfPrecipProbability);
            }
            // The constructor receives every column except `id`, in the same order as the INSERT
            // column list.
            _item = new HistoricalData(_tmpTime,_tmpIsFuture,_tmpTimeStr,_tmpLat,_tmpLon,_tmpTemperature,_tmpTemperatureIn,_tmpPressure,_tmpHumidity,_tmpHumidityIn,_tmpWindSpeed,_tmpWindDeg,_tmpDewPoint,_tmpApparentTemp,_tmpPrecipIntensity,_tmpPrecipIntensityTotal,_tmpPrecipType,_tmpCloudCover,_tmpUvIndexDouble,_tmpOzone,_tmpOzoneConcentration,_tmpSolarRadiation,_tmpWindGust,_tmpVisibility,_tmpCo2,_tmpCo,_tmpNo2,_tmpSo2,_tmpPm2_5,_tmpPm10,_tmpUs_epa_index,_tmpGb_defra_index,_tmpPrecip_probability);
            final int _tmpId;
            // The id is applied afterwards through the setter, so entities read back carry the key
            // stored in the row.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query is released even when a column lookup or row read
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column maps directly to a primitive, a boxed number or a
  // String, so this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
