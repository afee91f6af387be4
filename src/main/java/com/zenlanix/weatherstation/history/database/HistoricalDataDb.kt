/*
 * Declares the database of HistoricalData rows with single-step auto-migrations, and opens it by
 * file name.
 */
package com.zenlanix.weatherstation.history.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The history database, schema version 13. Room's code for it is HistoricalDataDb_Impl,
 * HistoricalDataDao_Impl and the HistoricalDataDb_AutoMigration_*_Impl classes beside this file.
 */
@Database(
    entities = [HistoricalData::class],
    version = 13,
    autoMigrations = [
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 10, to = 11),
        AutoMigration(from = 11, to = 12),
        AutoMigration(from = 12, to = 13)
    ]
)
abstract class HistoricalDataDb : RoomDatabase() {
    abstract fun historicalDataDao(): HistoricalDataDao

    companion object {
        /**
         * Room finds HistoricalDataDb_Impl by name. Each call opens a new instance, so callers
         * keep one. A file older than version 9 has no migration path and fails to open.
         */
        fun create(context: Context): HistoricalDataDb =
            Room.databaseBuilder(context.applicationContext, HistoricalDataDb::class.java, "historical_data.db")
                .build()
    }
}
