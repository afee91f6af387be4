/*
 * Builds chart data for the last twelve hours from readings stored by HistoricalDataDbHelper. The
 * constructor does all the work once: it picks five top-of-hour timestamps three hours apart
 * ending at the current hour, reads stored rows, keeps those within maxRadius metres of the
 * current position, converts them through unitHelper, and for each timestamp takes the nearest
 * reading within 90 minutes. Results become a bar list for pressure and a line list for
 * temperature at x positions 1 to 5, oldest first, and the pressure axis bounds centre on
 * unitHelper's normal pressure.
 */
package com.zenlanix.weatherstation.helpers;

import android.location.Location;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.zenlanix.weatherstation.database.HistoricalData;
import com.zenlanix.weatherstation.database.HistoricalDataDbHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Manages historical pressure and temperature values using shared DB
 *
 * Calculates min/max values, adjusts time
 *
 * Returns values for BarChart / ChartView
 */

public class HistoricalDataManager {

    private static final int HISTORICAL_DATA_GRANULARITY_IN_HOURS = 3;
    /**
     * 3 hours is 10,800,000 ms; half of it, 90 minutes, is the matching window in getNearestValue.
     */
    public static final int HISTORICAL_DATA_GRANULARITY_IN_MILLISECONDS = 1000 * 60 * 60 * HISTORICAL_DATA_GRANULARITY_IN_HOURS;
    public static final int NUMBER_OF_HISTORICAL_DATA = 5;

    private List<BarEntry> historicalPressureValues;
    private List<Entry> historicalTempValues;
    /**
     * Index i holds the timestamp plotted at x = i + 1, oldest at index 0.
     */
    private Date[] timeStamps;
    /**
     * Largest distance of any positive pressure value from normal pressure; set last in the
     * constructor because it needs the finished pressure list.
     */
    private final double pressureRange;
    private final UnitHelper unitHelper;

    /**
     * Returns the internal array itself, so a caller changing an element changes this manager's
     * timestamps.
     */
    public Date[] getTimeStamps() {
        return timeStamps;
    }

    /**
     * Returns historical pressure values for the U = time/pressure plot
     */
    public List<BarEntry> getPressureValues() {
        return historicalPressureValues;
    }
    /**
     * Returns historical temperature values for the U = time/temperature plot
     */
    public List<Entry> getTemperatureValues() {
        return historicalTempValues;
    }

    /**
     * Min and max form a band of pressureRange on each side of normal pressure, widened to whole
     * units: with normal 1013.25 and values 1008.4 and 1016, range is 4.85, giving 1008 to 1019.
     */
    public float getMinPressure(){
        return (float) Math.floor(unitHelper.getNormalPressure() - pressureRange);
    }

    public float getMaxPressure(){
        return (float) Math.ceil(unitHelper.getNormalPressure() + pressureRange);
    }

    /**
     * Both temperature bounds round the extreme y values to whole numbers and are 0 when no
     * temperature matched.
     */
    public float getMinTemperature(){
        return Math.round(getMin(historicalTempValues));//TODO better to get rid of floats and handle rations in responsible widgets
    }

    public float getMaxTemperature(){
        return Math.round(getMax(historicalTempValues));
    }

    public HistoricalDataManager(HistoricalDataDbHelper dbHelper, UnitHelper unitHelper, double currentLat, double currentLon, double maxRadius) {

        this.unitHelper = unitHelper;

        timeStamps = getHistoricalTimeStamps(new Date()); //TODO inject now
        // This is the last element, the current-hour timestamp; the helper's 18-hour lookback from
        // it still reaches past the earliest timestamp, 12 hours back, and its 90-minute window.
        Date oldestTime = timeStamps[timeStamps.length - 1];

        Map<Date, HistoricalData> historicalData = dbHelper.readHistoricalData(oldestTime);//TODO avoid double lookup in another collection
        Map<Date, Double> pressureValuesMap = new HashMap<>();
        Map<Date, Double> temperatureValuesMap = new HashMap<>();
        // A reading is kept only if its distance from the current position, in metres from
        // Location.distanceTo, is at most maxRadius.
        for (Date time : historicalData.keySet()) {
            HistoricalData data = historicalData.get(time);
            Location currentLocation = new Location("Current");
            currentLocation.setLatitude(currentLat);
            currentLocation.setLongitude(currentLon);

            Location historicalLocation = new Location("Historical");
            historicalLocation.setLatitude(data.getLat());
            historicalLocation.setLongitude(data.getLon());

            double distance = currentLocation.distanceTo(historicalLocation);

            if (distance <= maxRadius) {
                // Values are converted to display units here, before matching, so the chart lists
                // and the pressure range already use those units.
                pressureValuesMap.put(time, unitHelper.getPressureValue(data.getPressure()));
                temperatureValuesMap.put(time, unitHelper.getTempValue(data.getTemperature()));
            }
        }
        historicalPressureValues = getHistoricalPressureValues(timeStamps, pressureValuesMap);
        historicalTempValues = getHistoricalTempValues(timeStamps, temperatureValuesMap);

        //TODO extract into a helper class
        pressureRange = getRange(historicalPressureValues);//TODO or use a max from some config sponable instead
    }

    /**
     * At 14:37 this yields 02:00, 05:00, 08:00, 11:00 and 14:00; at 02:10 the first four hours are
     * negative and fall on the previous day.
     */
    private Date[] getHistoricalTimeStamps(Date now) {
        List<Date> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int deviation = (NUMBER_OF_HISTORICAL_DATA - 1) * HISTORICAL_DATA_GRANULARITY_IN_HOURS;
        // Runs from hour minus 12 to hour inclusive in steps of 3, which is always five
        // iterations.
        for (int i=hour-deviation; i <= hour ; i += HISTORICAL_DATA_GRANULARITY_IN_HOURS){
            result.add(getTimeForHour(i));
        }
        return result.toArray(new Date[]{});
    }

    /**
     * Keeps readings within 90 minutes inclusive of timeStamp and returns the closest one's value,
     * or null when none qualifies; for 11:00, readings at 10:10 and 11:20 give the 11:20 value,
     * while 12:31 is ignored. Ties keep whichever the HashMap yields first, and a reading exactly
     * 90 minutes from two neighbouring timestamps serves both.
     */
    private Double getNearestValue(Map<Date, Double> valuesMap, Date timeStamp) {
        Double result = null;
        Long minTimeDiff = null;
        Date nearestTime = null;
        for (Date otherTime : valuesMap.keySet()) {
            long timeDiff = getTimeDiff(timeStamp, otherTime);
            if (timeDiff <= HISTORICAL_DATA_GRANULARITY_IN_MILLISECONDS/2) {//TODO think about it later //TODO now it looks too simple, maybe there is scary bugs (like none value added)
                if (nearestTime == null || timeDiff < minTimeDiff) {
                    minTimeDiff = timeDiff;
                    nearestTime = otherTime;
                }
            }
        }
        if (nearestTime != null) {
            result = valuesMap.get(nearestTime);
        }
        return result;
    }

    private long getTimeDiff(Date timeStamp, Date otherTime) {
        return Math.abs(otherTime.getTime() - timeStamp.getTime());
    }

    /**
     * Timestamps without a match get no entry, so the chart shows gaps rather than zeros; the
     * TreeMap keeps the float x keys 1 to 5 in ascending order.
     */
    private Map<Float, Float> getNearestValues(Map<Date, Double> valuesMap, Date[] timeStamps) {
        Map<Float, Float> results = new TreeMap<>();
        for (int i = 0; i < timeStamps.length; i++) {
            Date timeStamp = timeStamps[i];
            Double value = getNearestValue(valuesMap, timeStamp);
            if (value != null) {
                results.put((float) i + 1,  value.floatValue());//TODO check why +1 .
            }
        }
        return results;
    }

    /**
     * Copies the nearest-value map into line-chart entries in ascending x order; the pressure
     * method below does the same with bar entries.
     */
    private List<Entry> getHistoricalTempValues(Date[] timeStamps, Map<Date, Double> temperatureValuesMap) {
        List<Entry> result = new ArrayList<>();
        Map<Float, Float> nearestValues = getNearestValues(temperatureValuesMap, timeStamps);
        for(Float idx : nearestValues.keySet()){
            result.add(new Entry((float)idx, (float)nearestValues.get(idx)));
        }
        return result;
    }

    private List<BarEntry> getHistoricalPressureValues(Date[] timeStamps, Map<Date, Double> pressureValuesMap) {
        List<BarEntry> result = new ArrayList<>();
        Map<Float, Float> nearestValues = getNearestValues(pressureValuesMap, timeStamps);
        for(Float idx : nearestValues.keySet()){
            result.add(new BarEntry((float)idx, (float)nearestValues.get(idx)));
        }
        return result;
    }


    /**
     * Takes today's date from a fresh Calendar; its default lenient mode turns a negative hour
     * into that hour of the previous day, so -3 becomes 21:00 yesterday.
     */
    private Date getTimeForHour(int hour) {
        Calendar rightNow = Calendar.getInstance();
        rightNow.set(Calendar.HOUR_OF_DAY, hour);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set(Calendar.SECOND, 0);
        rightNow.set(Calendar.MILLISECOND, 0);
        return rightNow.getTime();
    }


    /**
     * Returns 0 for an empty list, otherwise the smallest y value.
     */
    private double getMin(List<Entry> historicalValues) {
        double min = 0;
        if (historicalValues.size() == 0) {
            return min;
        } else {
            min = Double.MAX_VALUE;
        }
        for (Entry historicalValue : historicalValues) {
            double yValue = historicalValue.getY();
            if (yValue < min) {
                min = yValue;
            }
        }
        return min;
    }

    private double getMax(List<Entry> historicalValues) {
        double max = 0;
        if (historicalValues.size() == 0) {
            return max;
        } else {
            // Starts at -Double.MAX_VALUE because Double.MIN_VALUE is the smallest positive double
            // and would beat an all-negative set of temperatures.
            max = - Double.MAX_VALUE;
        }
        for (Entry historicalValue : historicalValues) {
            double yValue = historicalValue.getY();
            if (yValue > max) {
                max = yValue;
            }
        }
        return max;
    }


    /**
     * Ignores y values of 0 or below; with no positive value the range is 0 and both pressure
     * bounds become normal pressure rounded down and up.
     */
    private double getRange(List<BarEntry> historicalValues) {
        double range = 0;

        for (BarEntry historicalValue : historicalValues) {
            if(historicalValue.getY()>0){ //TODO avoid calculating range locally - might be a share thing in SharedPreferences
                double diff = Math.abs(unitHelper.getNormalPressure() - historicalValue.getY());
                if (diff > range) {
                    range = diff;
                }
            }
        }
        return range;
    }


    /**
     * Always 5, the same as the length of timeStamps.
     */
    public int getNumberOfData() {
        return NUMBER_OF_HISTORICAL_DATA;
    }
}
