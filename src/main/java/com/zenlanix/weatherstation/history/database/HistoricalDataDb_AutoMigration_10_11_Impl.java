/*
 * Upgrades the `historical_values` table from schema 10 to 11 by adding seven nullable columns,
 * five REAL and two INTEGER. Every existing row gets NULL in each new column, which readByDate
 * turns into null fields on HistoricalData.
 */
package com.zenlanix.weatherstation.history.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Schema version 11
final class HistoricalDataDb_AutoMigration_10_11_Impl extends Migration {
  public HistoricalDataDb_AutoMigration_10_11_Impl() {
    super(10, 11);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    // Each column is added with its own ALTER statement because SQLite adds only one column per
    // ALTER TABLE.
    database.execSQL("ALTER TABLE `historical_values` ADD COLUMN `co` REAL DEFAULT NULL");
    database.execSQL("ALTER TABLE `historical_values` ADD COLUMN `no2` REAL DEFAULT NULL");
    database.execSQL("ALTER TABLE `historical_values` ADD COLUMN `so2` REAL DEFAULT NULL");
    database.execSQL("ALTER TABLE `historical_values` ADD COLUMN `pm2_5` REAL DEFAULT NULL");
    database.execSQL("ALTER TABLE `historical_values` ADD COLUMN `pm10` REAL DEFAULT NULL");
    database.execSQL("ALTER TABLE `historical_values` ADD COLUMN `us_epa_index` INTEGER DEFAULT NULL");
    database.execSQL("ALTER TABLE `historical_values` ADD COLUMN `gb_defra_index` INTEGER DEFAULT NULL");
  }
}
