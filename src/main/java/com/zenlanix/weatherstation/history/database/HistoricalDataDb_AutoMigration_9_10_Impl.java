/*
 * Upgrades the Room database schema from version 9 to 10 by adding one nullable text column to the
 * historical values table.
 */
package com.zenlanix.weatherstation.history.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class HistoricalDataDb_AutoMigration_9_10_Impl extends Migration {
  public HistoricalDataDb_AutoMigration_9_10_Impl() {
    super(9, 10);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing rows receive NULL here, so no table rebuild or data copy is needed.
    db.execSQL("ALTER TABLE `historical_values` ADD COLUMN `timeStr` TEXT DEFAULT NULL");
  }
}
