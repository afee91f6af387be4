/*
 * Database callback that, given a SqlConnection, either prunes or reads the historical_values
 * table relative to a time threshold. Mode 0 deletes old rows and returns UnitValue. Any other
 * mode selects rows at or after the threshold and maps each to a HistoricalValue. Each prepared
 * statement is closed in a finally block, whether the work succeeds or throws. In the read branch,
 * column indices are looked up by name once, before the row loop.
 */
package unnamed;

import java.util.ArrayList;

public final class HistoricalValuesQuery implements Callback1 {
    /**
     * Selects the branch: 0 deletes, and every other value reads.
     */
    public final byte mode;
    /**
     * Threshold bound to the single placeholder of whichever statement runs.
     */
    public final long time;

    public HistoricalValuesQuery(long time, byte mode) {
        this.mode = mode;
        this.time = time;
    }

    @Override
    public final Object invoke(Object obj) {
        long threshold = this.time;
        SqlConnection connection = (SqlConnection) obj;
        switch (this.mode) {
            case 0:
                // The SQL constant 1000 * 60 * 60 * 76 evaluates to 273,600,000, which is 76 hours
                // when time is in milliseconds; with a threshold of 300,000,000 only rows whose
                // time is below 26,400,000 are deleted.
                SqlStatement deleteStatement = connection.prepare("DELETE FROM historical_values WHERE time < ? - 1000 * 60 * 60 * 76");
                try {
                    deleteStatement.bindLong(1, threshold);
                    // A single step executes the DELETE, and its return value is not needed.
                    deleteStatement.step();
                    return UnitValue.INSTANCE;
                } finally {
                    // Closing in finally releases the statement even if binding or stepping
                    // throws; when nothing throws, the value already chosen by return is still
                    // handed back.
                    deleteStatement.close();
                }
            default:
                // The comparison is inclusive, so a row stamped exactly at the threshold is
                // returned.
                SqlStatement selectStatement = connection.prepare("SELECT * FROM historical_values WHERE time >= ?");
                try {
                    selectStatement.bindLong(1, threshold);
                    // Resolving indices by name makes the reads independent of the column order of
                    // SELECT *, and doing it once keeps the lookups out of the loop.
                    int timeColumn = LazyFactory.getColumnIndex(selectStatement, "time");
                    int isFutureColumn = LazyFactory.getColumnIndex(selectStatement, "isFuture");
                    int timeStrColumn = LazyFactory.getColumnIndex(selectStatement, "timeStr");
                    int latColumn = LazyFactory.getColumnIndex(selectStatement, "lat");
                    int lonColumn = LazyFactory.getColumnIndex(selectStatement, "lon");
                    int temperatureColumn = LazyFactory.getColumnIndex(selectStatement, "temperature");
                    int temperatureInColumn = LazyFactory.getColumnIndex(selectStatement, "temperatureIn");
                    int pressureColumn = LazyFactory.getColumnIndex(selectStatement, "pressure");
                    int humidityColumn = LazyFactory.getColumnIndex(selectStatement, "humidity");
                    int humidityInColumn = LazyFactory.getColumnIndex(selectStatement, "humidityIn");
                    int windSpeedColumn = LazyFactory.getColumnIndex(selectStatement, "windSpeed");
                    int windDegColumn = LazyFactory.getColumnIndex(selectStatement, "windDeg");
                    int dewPointColumn = LazyFactory.getColumnIndex(selectStatement, "dewPoint");
                    int apparentTempColumn = LazyFactory.getColumnIndex(selectStatement, "apparentTemp");
                    int precipIntensityColumn = LazyFactory.getColumnIndex(selectStatement, "precipIntensity");
                    int precipIntensityTotalColumn = LazyFactory.getColumnIndex(selectStatement, "precipIntensityTotal");
                    int precipTypeColumn = LazyFactory.getColumnIndex(selectStatement, "precipType");
                    int cloudCoverColumn = LazyFactory.getColumnIndex(selectStatement, "cloudCover");
                    // The uvIndex field is filled from the column named uvIndexDouble.
                    int uvIndexColumn = LazyFactory.getColumnIndex(selectStatement, "uvIndexDouble");
                    int ozoneColumn = LazyFactory.getColumnIndex(selectStatement, "ozone");
                    int ozoneConcentrationColumn = LazyFactory.getColumnIndex(selectStatement, "ozoneConcentration");
                    int solarRadiationColumn = LazyFactory.getColumnIndex(selectStatement, "solarRadiation");
                    int windGustColumn = LazyFactory.getColumnIndex(selectStatement, "windGust");
                    int visibilityColumn = LazyFactory.getColumnIndex(selectStatement, "visibility");
                    int co2Column = LazyFactory.getColumnIndex(selectStatement, "co2");
                    int coColumn = LazyFactory.getColumnIndex(selectStatement, "co");
                    int no2Column = LazyFactory.getColumnIndex(selectStatement, "no2");
                    int so2Column = LazyFactory.getColumnIndex(selectStatement, "so2");
                    // The pm25 field is read from the column named pm2_5.
                    int pm25Column = LazyFactory.getColumnIndex(selectStatement, "pm2_5");
                    int pm10Column = LazyFactory.getColumnIndex(selectStatement, "pm10");
                    int usEpaIndexColumn = LazyFactory.getColumnIndex(selectStatement, "us_epa_index");
                    int gbDefraIndexColumn = LazyFactory.getColumnIndex(selectStatement, "gb_defra_index");
                    int precipProbabilityColumn = LazyFactory.getColumnIndex(selectStatement, "precip_probability");
                    int aqiColumn = LazyFactory.getColumnIndex(selectStatement, "aqi");
                    int idColumn = LazyFactory.getColumnIndex(selectStatement, "id");
                    // Rows are collected in the order step() yields them; the list stays empty
                    // when no row matches.
                    ArrayList rows = new ArrayList();
                    // Each true result from step() exposes one row, and the loop ends the first
                    // time it returns false.
                    while (selectStatement.step()) {
                        // Unlike the nullable fields below, time, isFuture, lat and lon are read
                        // as primitives with no isNull check.
                        long rowTime = selectStatement.getLong(timeColumn);
                        // The stored integer is narrowed to int and mapped to a boolean: 0 gives
                        // false and any other value, such as 1, gives true.
                        boolean isFuture = ((int) selectStatement.getLong(isFutureColumn)) != 0;
                        String timeStr = selectStatement.isNull(timeStrColumn) ? null : selectStatement.getText(timeStrColumn);
                        double lat = selectStatement.getDouble(latColumn);
                        double lon = selectStatement.getDouble(lonColumn);
                        // Each nullable column is checked with isNull first, so SQL NULL becomes a
                        // Java null rather than a boxed number.
                        Double temperature = selectStatement.isNull(temperatureColumn) ? null : Double.valueOf(selectStatement.getDouble(temperatureColumn));
                        Double temperatureIn = selectStatement.isNull(temperatureInColumn) ? null : Double.valueOf(selectStatement.getDouble(temperatureInColumn));
                        Double pressure = selectStatement.isNull(pressureColumn) ? null : Double.valueOf(selectStatement.getDouble(pressureColumn));
                        // Integer-typed fields are read as long and narrowed to int.
                        Integer humidity = selectStatement.isNull(humidityColumn) ? null : Integer.valueOf((int) selectStatement.getLong(humidityColumn));
                        Integer humidityIn = selectStatement.isNull(humidityInColumn) ? null : Integer.valueOf((int) selectStatement.getLong(humidityInColumn));
                        Double windSpeed = selectStatement.isNull(windSpeedColumn) ? null : Double.valueOf(selectStatement.getDouble(windSpeedColumn));
                        Double windDeg = selectStatement.isNull(windDegColumn) ? null : Double.valueOf(selectStatement.getDouble(windDegColumn));
                        Double dewPoint = selectStatement.isNull(dewPointColumn) ? null : Double.valueOf(selectStatement.getDouble(dewPointColumn));
                        Double apparentTemp = selectStatement.isNull(apparentTempColumn) ? null : Double.valueOf(selectStatement.getDouble(apparentTempColumn));
                        Double precipIntensity = selectStatement.isNull(precipIntensityColumn) ? null : Double.valueOf(selectStatement.getDouble(precipIntensityColumn));
                        Double precipIntensityTotal = selectStatement.isNull(precipIntensityTotalColumn) ? null : Double.valueOf(selectStatement.getDouble(precipIntensityTotalColumn));
                        String precipType = selectStatement.isNull(precipTypeColumn) ? null : selectStatement.getText(precipTypeColumn);
                        Double cloudCover = selectStatement.isNull(cloudCoverColumn) ? null : Double.valueOf(selectStatement.getDouble(cloudCoverColumn));
                        Double uvIndex = selectStatement.isNull(uvIndexColumn) ? null : Double.valueOf(selectStatement.getDouble(uvIndexColumn));
                        Double ozone = selectStatement.isNull(ozoneColumn) ? null : Double.valueOf(selectStatement.getDouble(ozoneColumn));
                        Double ozoneConcentration = selectStatement.isNull(ozoneConcentrationColumn) ? null : Double.valueOf(selectStatement.getDouble(ozoneConcentrationColumn));
                        Double solarRadiation = selectStatement.isNull(solarRadiationColumn) ? null : Double.valueOf(selectStatement.getDouble(solarRadiationColumn));
                        Double windGust = selectStatement.isNull(windGustColumn) ? null : Double.valueOf(selectStatement.getDouble(windGustColumn));
                        Double visibility = selectStatement.isNull(visibilityColumn) ? null : Double.valueOf(selectStatement.getDouble(visibilityColumn));
                        // co2 is read as an integer, while the other pollutant readings are
                        // doubles.
                        Integer co2 = selectStatement.isNull(co2Column) ? null : Integer.valueOf((int) selectStatement.getLong(co2Column));
                        Double co = selectStatement.isNull(coColumn) ? null : Double.valueOf(selectStatement.getDouble(coColumn));
                        Double no2 = selectStatement.isNull(no2Column) ? null : Double.valueOf(selectStatement.getDouble(no2Column));
                        Double so2 = selectStatement.isNull(so2Column) ? null : Double.valueOf(selectStatement.getDouble(so2Column));
                        Double pm25 = selectStatement.isNull(pm25Column) ? null : Double.valueOf(selectStatement.getDouble(pm25Column));
                        Double pm10 = selectStatement.isNull(pm10Column) ? null : Double.valueOf(selectStatement.getDouble(pm10Column));
                        Integer usEpaIndex = selectStatement.isNull(usEpaIndexColumn) ? null : Integer.valueOf((int) selectStatement.getLong(usEpaIndexColumn));
                        Integer gbDefraIndex = selectStatement.isNull(gbDefraIndexColumn) ? null : Integer.valueOf((int) selectStatement.getLong(gbDefraIndexColumn));
                        Double precipProbability = selectStatement.isNull(precipProbabilityColumn) ? null : Double.valueOf(selectStatement.getDouble(precipProbabilityColumn));
                        Double aqi = selectStatement.isNull(aqiColumn) ? null : Double.valueOf(selectStatement.getDouble(aqiColumn));
                        // Arguments must follow the constructor's parameter order exactly; id is
                        // not among them.
                        HistoricalValue historicalValue = new HistoricalValue(rowTime, isFuture, timeStr, lat, lon, temperature, temperatureIn, pressure, humidity, humidityIn, windSpeed, windDeg, dewPoint, apparentTemp, precipIntensity, precipIntensityTotal, precipType, cloudCover, uvIndex, ozone, ozoneConcentration, solarRadiation, windGust, visibility, co2, co, no2, so2, pm25, pm10, usEpaIndex, gbDefraIndex, precipProbability, aqi);
                        // id is set after construction because the constructor takes no id.
                        historicalValue.id = (int) selectStatement.getLong(idColumn);
                        rows.add(historicalValue);
                    }
                    return rows;
                } finally {
                    // Closing here runs after the list is built or after any read throws.
                    selectStatement.close();
                }
        }
    }
}
