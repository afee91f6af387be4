/*
 * Stores timestamped pressure, temperature and location readings in one SQLite table and reads
 * them back. Rows are inserted with the time as epoch milliseconds, read from a cutoff 18 hours
 * before a given time into a time-sorted map, and pruned below that same cutoff, so reading and
 * deleting with one time split the table exactly. Each method opens the database through
 * SQLiteOpenHelper, which creates the table on first open.
 */
package com.zenlanix.weatherstation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class HistoricalDataDbHelper extends SQLiteOpenHelper {
    private static final String TAG = HistoricalDataDbHelper.class.getSimpleName();
    //TODO move SQL to another class
    private static final String SQL_CREATE_HISTORICAL_ENTRIES =
            "CREATE TABLE " + HistoricalDataContract.HistoricalEntry.TABLE_NAME + " (" +
                    HistoricalDataContract.HistoricalEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    HistoricalDataContract.HistoricalEntry.COLUMN_NAME_TIME + " INTEGER," +
                    HistoricalDataContract.HistoricalEntry.COLUMN_NAME_PRESSURE + " REAL, " +
                    HistoricalDataContract.HistoricalEntry.COLUMN_NAME_TEMPERATURE + " REAL, " +
                    HistoricalDataContract.HistoricalEntry.COLUMN_NAME_LAT + " REAL, " +
                    HistoricalDataContract.HistoricalEntry.COLUMN_NAME_LON + " REAL)";

    private static final String SQL_DELETE_PRESSURE_ENTRIES =
            "DROP TABLE IF EXISTS " + HistoricalDataContract.HistoricalEntry.TABLE_NAME;

    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "WeatherApp.db";

    /**
     * Null factory gives default cursors; the version number decides whether onUpgrade or
     * onDowngrade runs on open.
     */
    public HistoricalDataDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet; time is stored as INTEGER epoch
     * milliseconds, the other values as REAL.
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_HISTORICAL_ENTRIES);
    }

    /**
     * Runs when the file's stored version is below 2; the empty body leaves the existing table and
     * rows as they are.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * An empty override replaces the default behaviour, which throws on a downgrade, so a file
     * with a higher version still opens.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds one row per call; time must be non-null because its epoch milliseconds fill the time
     * column, and repeated times create separate rows.
     */
    public void storeHistoricalValue(Date time, double pressure, double temperature,double lat, double lon) {//TODO wrap pressure,temperature & lan/on in a class
        //TODO avoid recreation of DB
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(HistoricalDataContract.HistoricalEntry.COLUMN_NAME_TIME, time.getTime());
        values.put(HistoricalDataContract.HistoricalEntry.COLUMN_NAME_PRESSURE, pressure);
        values.put(HistoricalDataContract.HistoricalEntry.COLUMN_NAME_TEMPERATURE, temperature);
        values.put(HistoricalDataContract.HistoricalEntry.COLUMN_NAME_LAT, lat);
        values.put(HistoricalDataContract.HistoricalEntry.COLUMN_NAME_LON, lon);

        db.insert(HistoricalDataContract.HistoricalEntry.TABLE_NAME, null, values);
        Log.d(TAG, "storeHistoricalValue: called at " + new Date());
    }

    //TODO use callback
    public Map<Date, HistoricalData> readHistoricalData(Date fromTime) {
        // Returns rows whose time is at or after fromTime minus 18 hours, so fromTime 12:00
        // returns everything from 18:00 the day before onward.
        SQLiteDatabase db = getReadableDatabase();
        String selection = HistoricalDataContract.HistoricalEntry.COLUMN_NAME_TIME + " >= ?";
        Cursor c = db.query(
                HistoricalDataContract.HistoricalEntry.TABLE_NAME,
                new String[]{HistoricalDataContract.HistoricalEntry.COLUMN_NAME_TIME, HistoricalDataContract.HistoricalEntry.COLUMN_NAME_PRESSURE, HistoricalDataContract.HistoricalEntry.COLUMN_NAME_TEMPERATURE, HistoricalDataContract.HistoricalEntry.COLUMN_NAME_LAT, HistoricalDataContract.HistoricalEntry.COLUMN_NAME_LON},
                selection,
                new String[]{String.valueOf(getTimeWhereParam(fromTime))},
                null,
                null,
                HistoricalDataContract.HistoricalEntry.COLUMN_NAME_TIME);
        // TreeMap keeps the result sorted by Date; rows sharing one millisecond collapse to the
        // last one read, because put replaces the earlier value.
        Map<Date, HistoricalData> results = new TreeMap<>();
        while (c.moveToNext()) {
            Date time = new Date(c.getLong(
                    c.getColumnIndexOrThrow(HistoricalDataContract.HistoricalEntry.COLUMN_NAME_TIME)));

            Double pressure = c.getDouble(
                    c.getColumnIndexOrThrow(HistoricalDataContract.HistoricalEntry.COLUMN_NAME_PRESSURE));

            Double temp = c.getDouble(
                    c.getColumnIndexOrThrow(HistoricalDataContract.HistoricalEntry.COLUMN_NAME_TEMPERATURE));

            Double lat = c.getDouble(
                    c.getColumnIndexOrThrow(HistoricalDataContract.HistoricalEntry.COLUMN_NAME_LAT));

            Double lon = c.getDouble(
                    c.getColumnIndexOrThrow(HistoricalDataContract.HistoricalEntry.COLUMN_NAME_LON));

            results.put(time, new HistoricalData(time, pressure, temp, lat, lon));
        }
        // Only the cursor is closed; the database object stays open inside the helper for later
        // calls.
        c.close();
        return results;
    }
    public void deleteAllData() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(HistoricalDataContract.HistoricalEntry.TABLE_NAME, null, null);
    }



    /**
     * Deletes rows strictly older than fromTime minus 18 hours, the exact complement of what
     * readHistoricalData returns for the same fromTime.
     */
    public void deleteOldData(Date fromTime) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(HistoricalDataContract.HistoricalEntry.TABLE_NAME,
                HistoricalDataContract.HistoricalEntry.COLUMN_NAME_TIME + " < ?",
                new String[]{String.valueOf(getTimeWhereParam(fromTime))});

    }
    /**
     * 18 hours is 64,800,000 ms, within int range, so the int product does not overflow before the
     * long subtraction.
     */
    private long getTimeWhereParam(Date fromTime){
        return  fromTime.getTime() - (1000 * 60 * 60 * 18);//TODO externalize

    }

}
