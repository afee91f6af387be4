/*
 * Carries one stored reading from the database helper to the chart code; values are set only in
 * the constructor, whose argument order puts pressure before temperature.
 */
package com.zenlanix.weatherstation.database;

import java.util.Date;

public class HistoricalData {
    private double temperature;
    private double pressure;
    private Date time;
    private double lat;
    private double lon;


    public HistoricalData(Date time, double pressure, double temperature, double lat, double lon) {
        this.time = time;
        this.pressure = pressure;
        this.temperature = temperature;
        this.lat= lat;
        this.lon= lon;
    }


    /**
     * Returns the stored Date object itself, so a caller changing it changes this reading too.
     */
    public Date getTime() {
        return time;
    }

    public double getPressure() {
        return pressure;
    }

    public double getTemperature() {
        return temperature;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
