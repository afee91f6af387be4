/*
 * Moves the schema from 11 to 12 by adding a nullable REAL `precip_probability` column, which
 * existing rows leave as NULL.
 */
package com.zenlanix.weatherstation.history.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Schema version 12
final class HistoricalDataDb_AutoMigration_11_12_Impl extends Migration {
  public HistoricalDataDb_AutoMigration_11_12_Impl() {
    super(11, 12);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `historical_values` ADD COLUMN `precip_probability` REAL DEFAULT NULL");
  }
}
