/*
 * Names the SQLite table and its columns in one place so the helper's CREATE statement, inserts
 * and queries all use the same strings; _ID, the row key, comes from BaseColumns.
 */
package com.zenlanix.weatherstation.database;

import android.provider.BaseColumns;

/**
 * Defines the schema of the historical values database
 */
public final class HistoricalDataContract {
    //to prevent accidental instantiation
    private HistoricalDataContract() {
    }

    public static class HistoricalEntry implements BaseColumns {
        public static final String TABLE_NAME = "historical_values";
        public static final String COLUMN_NAME_TIME = "time";
        public static final String COLUMN_NAME_PRESSURE = "pressure";
        public static final String COLUMN_NAME_TEMPERATURE = "temperature";
        public static final String COLUMN_NAME_LAT = "lat";
        public static final String COLUMN_NAME_LON = "lon";
    }
}
