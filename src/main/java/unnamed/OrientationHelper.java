/*
 * Serves two separate roles behind one abstract type. In the first, createHelper builds an
 * OrientationHelperImpl for orientation 0 or 1 around a RecyclerView layout manager, subclasses
 * supply the measuring methods, and getTotalSpace relies on startOffset, which starts as
 * Integer.MIN_VALUE. In the second, the other constructor stores a version and two hash strings in
 * the same fields, and the database callbacks create, drop and check a `historical_values` table
 * plus a room_master_table row over a DbConnection. createAllTables and onValidateSchema list the
 * same columns, so they have to change together.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public abstract class OrientationHelper {
    public final Object layoutManager;
    public int startOffset;
    public final Object tmpRect;

    public OrientationHelper(androidx.recyclerview.widget.a layoutManager) {
        // Integer.MIN_VALUE marks startOffset as not yet set, and getTotalSpace reports 0 until it
        // changes.
        this.startOffset = Integer.MIN_VALUE;
        this.tmpRect = new Rect();
        this.layoutManager = layoutManager;
    }

    public OrientationHelper(String identityHash, int version, String legacyIdentityHash) {
        // The fields take other types here: startOffset holds the version, and layoutManager and
        // tmpRect hold the two hash strings.
        this.startOffset = version;
        this.layoutManager = identityHash;
        this.tmpRect = legacyIdentityHash;
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpaceInOther();

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract void offsetChildren(int i);

    /**
     * Orientations 0 and 1 each pick an implementation by passing the same value as a byte; any
     * other value is reported through ErrorLog.invalidArgument, and null is returned if that call
     * comes back.
     */
    public static OrientationHelper createHelper(androidx.recyclerview.widget.a layoutManager, int orientation) {
        switch (orientation) {
            case 0:
                return new OrientationHelperImpl(layoutManager, (byte) 0);
            case 1:
                return new OrientationHelperImpl(layoutManager, (byte) 1);
            default:
                ErrorLog.invalidArgument("invalid orientation");
                return null;
        }
    }

    public int getTotalSpace() {
        // Once startOffset is set, the space is getEnd() minus it; e.g. an end of 1080 and a
        // startOffset of 40 give 1040.
        return Integer.MIN_VALUE == this.startOffset ? 0 : getEnd() - this.startOffset;
    }

    public void createAllTables(DbConnection connection) {
        // IF NOT EXISTS lets this run on a database that already has these tables without failing.
        DbUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS `historical_values` (`time` INTEGER NOT NULL, `isFuture` INTEGER NOT NULL DEFAULT 0, `timeStr` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `temperature` REAL, `temperatureIn` REAL, `pressure` REAL, `humidity` INTEGER, `humidityIn` INTEGER, `windSpeed` REAL, `windDeg` REAL, `dewPoint` REAL, `apparentTemp` REAL, `precipIntensity` REAL, `precipIntensityTotal` REAL, `precipType` TEXT, `cloudCover` REAL, `uvIndexDouble` REAL, `ozone` REAL, `ozoneConcentration` REAL, `solarRadiation` REAL, `windGust` REAL, `visibility` REAL, `co2` INTEGER, `co` REAL, `no2` REAL, `so2` REAL, `pm2_5` REAL, `pm10` REAL, `us_epa_index` INTEGER, `gb_defra_index` INTEGER, `precip_probability` REAL, `aqi` REAL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        DbUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row that holds the identity hash,
        // overwritten on each run.
        DbUtils.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b08400aa05b8367fc3bfe013599a75f')");
    }

    public void dropAllTables(DbConnection connection) {
        // Only `historical_values` is dropped; room_master_table is left in place.
        DbUtils.execSql(connection, "DROP TABLE IF EXISTS `historical_values`");
    }

    public void onCreate(DbConnection connection) {
    }

    public void onOpen(DbConnection connection) {
        // This always throws, so this object must not be used as the open callback.
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onPostMigrate(DbConnection connection) {
    }

    public void onPreMigrate(DbConnection connection) {
        // Runs MigrationSupport's preparation on the connection before any migration step.
        MigrationSupport.prepareForMigration(connection);
    }

    // Compares the expected `historical_values` schema with the one found in the database.
    public ValidationResult onValidateSchema(DbConnection connection) {
        // Insertion order follows the CREATE statement; in each TableColumn the third argument is
        // true exactly for the NOT NULL columns, the fourth is 1 only for the primary key id, and
        // the fifth carries the SQL default, which here is "0" for isFuture alone.
        Map<String, TableColumn> columns = new LinkedHashMap<>();
        columns.put("time", new TableColumn("time", "INTEGER", true, 0, null, 1));
        columns.put("isFuture", new TableColumn("isFuture", "INTEGER", true, 0, "0", 1));
        columns.put("timeStr", new TableColumn("timeStr", "TEXT", false, 0, null, 1));
        columns.put("lat", new TableColumn("lat", "REAL", true, 0, null, 1));
        columns.put("lon", new TableColumn("lon", "REAL", true, 0, null, 1));
        columns.put("temperature", new TableColumn("temperature", "REAL", false, 0, null, 1));
        columns.put("temperatureIn", new TableColumn("temperatureIn", "REAL", false, 0, null, 1));
        columns.put("pressure", new TableColumn("pressure", "REAL", false, 0, null, 1));
        columns.put("humidity", new TableColumn("humidity", "INTEGER", false, 0, null, 1));
        columns.put("humidityIn", new TableColumn("humidityIn", "INTEGER", false, 0, null, 1));
        columns.put("windSpeed", new TableColumn("windSpeed", "REAL", false, 0, null, 1));
        columns.put("windDeg", new TableColumn("windDeg", "REAL", false, 0, null, 1));
        columns.put("dewPoint", new TableColumn("dewPoint", "REAL", false, 0, null, 1));
        columns.put("apparentTemp", new TableColumn("apparentTemp", "REAL", false, 0, null, 1));
        columns.put("precipIntensity", new TableColumn("precipIntensity", "REAL", false, 0, null, 1));
        columns.put("precipIntensityTotal", new TableColumn("precipIntensityTotal", "REAL", false, 0, null, 1));
        columns.put("precipType", new TableColumn("precipType", "TEXT", false, 0, null, 1));
        columns.put("cloudCover", new TableColumn("cloudCover", "REAL", false, 0, null, 1));
        columns.put("uvIndexDouble", new TableColumn("uvIndexDouble", "REAL", false, 0, null, 1));
        columns.put("ozone", new TableColumn("ozone", "REAL", false, 0, null, 1));
        columns.put("ozoneConcentration", new TableColumn("ozoneConcentration", "REAL", false, 0, null, 1));
        columns.put("solarRadiation", new TableColumn("solarRadiation", "REAL", false, 0, null, 1));
        columns.put("windGust", new TableColumn("windGust", "REAL", false, 0, null, 1));
        columns.put("visibility", new TableColumn("visibility", "REAL", false, 0, null, 1));
        columns.put("co2", new TableColumn("co2", "INTEGER", false, 0, null, 1));
        columns.put("co", new TableColumn("co", "REAL", false, 0, null, 1));
        columns.put("no2", new TableColumn("no2", "REAL", false, 0, null, 1));
        columns.put("so2", new TableColumn("so2", "REAL", false, 0, null, 1));
        columns.put("pm2_5", new TableColumn("pm2_5", "REAL", false, 0, null, 1));
        columns.put("pm10", new TableColumn("pm10", "REAL", false, 0, null, 1));
        columns.put("us_epa_index", new TableColumn("us_epa_index", "INTEGER", false, 0, null, 1));
        columns.put("gb_defra_index", new TableColumn("gb_defra_index", "INTEGER", false, 0, null, 1));
        columns.put("precip_probability", new TableColumn("precip_probability", "REAL", false, 0, null, 1));
        columns.put("aqi", new TableColumn("aqi", "REAL", false, 0, null, 1));
        columns.put("id", new TableColumn("id", "INTEGER", true, 1, null, 1));
        // Both sets stay empty because the CREATE statement declares no foreign keys or indices.
        LinkedHashSet foreignKeys = new LinkedHashSet<>();
        LinkedHashSet indices = new LinkedHashSet<>();
        TableSchema expected = new TableSchema("historical_values", columns, foreignKeys, indices);
        TableSchema found = DbUtils.readTableInfo(connection, "historical_values");
        // On a mismatch the result is false, and its message carries both schemas so the
        // difference can be seen in the result.
        if (!expected.equals(found)) {
            return new ValidationResult(false,
                    "historical_values(com.zenlanix.weatherstation.history.database.HistoricalData).\n Expected:\n" + expected
                    + "\n Found:\n" + found);
        }
        return new ValidationResult(true, null);
    }
}
