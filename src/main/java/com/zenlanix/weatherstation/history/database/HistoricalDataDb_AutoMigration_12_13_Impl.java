/*
 * Moves the schema from 12 to 13 by adding `isFuture`, and every existing row takes the default 0,
 * meaning not future.
 */
package com.zenlanix.weatherstation.history.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Schema version 13
final class HistoricalDataDb_AutoMigration_12_13_Impl extends Migration {
  public HistoricalDataDb_AutoMigration_12_13_Impl() {
    super(12, 13);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    // SQLite requires a non-null default when adding a NOT NULL column, hence DEFAULT 0.
    database.execSQL("ALTER TABLE `historical_values` ADD COLUMN `isFuture` INTEGER NOT NULL DEFAULT 0");
  }
}
