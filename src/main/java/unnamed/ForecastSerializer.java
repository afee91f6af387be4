/*
 * Converts Forecast objects to and from an encoded structure of 41 elements indexed 0 to 40. The
 * static block registers each element name in index order, and childSerializers supplies a
 * serializer for each index in that same order. deserialize asks the reader for element indices
 * until it gets -1, stores each value, sets a presence bit per index, and passes both bit masks
 * with all the values to the Forecast constructor. serialize always writes eight elements, writes
 * the others only when output.e returns true or the value is non-null, and can skip temp and
 * apparentTemp when they equal their min/max midpoint.
 */
package unnamed;

public final class ForecastSerializer implements wd0 {
    /**
     * This single shared instance is created inside the static block, so the descriptor built
     * there can refer to it.
     */
    public static final ForecastSerializer INSTANCE;
    /**
     * The descriptor is built once. The position of each name in it is the index that
     * childSerializers, deserialize and serialize all use for that element.
     */
    private static final yl1 descriptor;

    static {
        ForecastSerializer forecastSerializer = new ForecastSerializer();
        INSTANCE = forecastSerializer;
        // The count of 41 must equal the number of k calls below. Registration order assigns index
        // 0 to description and index 40 to apparentTemp.
        s71 serialDesc = new s71("com.zenlanix.weatherstation.json.Forecast", forecastSerializer, 41);
        // The eight elements registered with false (description, icon, modularIcon, pressure,
        // humidity, windSpeed, windDeg and dateTime) are exactly the ones serialize writes
        // unconditionally. Every element registered with true is written only under a condition.
        serialDesc.k("description", false);
        serialDesc.k("minTemp", true);
        serialDesc.k("maxTemp", true);
        serialDesc.k("minApparentTemp", true);
        serialDesc.k("maxApparentTemp", true);
        serialDesc.k("tempIn", true);
        serialDesc.k("icon", false);
        serialDesc.k("modularIcon", false);
        serialDesc.k("pressure", false);
        serialDesc.k("humidity", false);
        serialDesc.k("humidityIn", true);
        serialDesc.k("windSpeed", false);
        serialDesc.k("windDeg", false);
        serialDesc.k("dateTime", false);
        serialDesc.k("moonPhase", true);
        serialDesc.k("precipIntensity", true);
        serialDesc.k("precipIntensityTotal", true);
        serialDesc.k("precipProbability", true);
        serialDesc.k("precipType", true);
        serialDesc.k("cloudCover", true);
        serialDesc.k("uvIndexDouble", true);
        serialDesc.k("uvIndexText", true);
        serialDesc.k("ozone", true);
        // Names containing underscores, such as this one, pm2_5, us_epa_index and gb_defra_index,
        // are registered exactly as written, whatever local names deserialize gives the values.
        serialDesc.k("ozone_concentration", true);
        serialDesc.k("solarRadiation", true);
        serialDesc.k("windGust", true);
        serialDesc.k("visibility", true);
        serialDesc.k("dewPoint", true);
        serialDesc.k("precipHours", true);
        serialDesc.k("sunHours", true);
        serialDesc.k("co2", true);
        serialDesc.k("co", true);
        serialDesc.k("no2", true);
        serialDesc.k("so2", true);
        serialDesc.k("pm2_5", true);
        serialDesc.k("pm10", true);
        serialDesc.k("us_epa_index", true);
        serialDesc.k("gb_defra_index", true);
        serialDesc.k("aqi", true);
        // temp and apparentTemp sit at the last two indices, 39 and 40. Only these two have the
        // midpoint rule in serialize.
        serialDesc.k("temp", true);
        serialDesc.k("apparentTemp", true);
        descriptor = serialDesc;
    }

    /**
     * Returns one serializer per index, in registration order: eq1.a for String elements, k10.a
     * for Double elements, gn0.a for Integer elements, and ModularIconSerializer for index 7,
     * matching the casts in deserialize.
     */
    @Override
    public final cr0[] childSerializers() {
        // Every entry except index 13 (dateTime) is wrapped by r72.E. dateTime is also the only
        // element that deserialize reads with q and serialize writes with o, instead of k and v.
        eq1 stringSerializer = eq1.a;
        cr0 stringSerializer2 = r72.E(stringSerializer);
        k10 doubleSerializer = k10.a;
        cr0 doubleSerializer2 = r72.E(doubleSerializer);
        cr0 doubleSerializer3 = r72.E(doubleSerializer);
        cr0 doubleSerializer4 = r72.E(doubleSerializer);
        cr0 doubleSerializer5 = r72.E(doubleSerializer);
        cr0 doubleSerializer6 = r72.E(doubleSerializer);
        cr0 stringSerializer3 = r72.E(stringSerializer);
        cr0 modularIconSerializer = r72.E(ModularIconSerializer.INSTANCE);
        cr0 doubleSerializer7 = r72.E(doubleSerializer);
        gn0 intSerializer = gn0.a;
        // Array positions must line up with descriptor indices. Adding an element means inserting
        // it at the same index here, in the static block, in the deserialize switch and in
        // serialize.
        return new cr0[]{stringSerializer2, doubleSerializer2, doubleSerializer3, doubleSerializer4, doubleSerializer5, doubleSerializer6, stringSerializer3, modularIconSerializer, doubleSerializer7, r72.E(intSerializer), r72.E(intSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), stringSerializer, r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(stringSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(stringSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(intSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(intSerializer), r72.E(intSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer), r72.E(doubleSerializer)};
    }

    /**
     * Values are collected in locals and the Forecast is built only after the whole structure has
     * been read.
     */
    @Override
    public final Object deserialize(uv decoder) {
        // Presence bits for elements 0-31 and 32-40
        int bitMask = 0;
        // An element i below 32 sets bit i of bitMask, and a higher element sets bit i-32 of
        // bitMask2. Example: co at index 31 sets the sign bit, Integer.MIN_VALUE, and apparentTemp
        // at index 40 sets 256, which is 1 shifted left by 8.
        int bitMask2 = 0;
        yl1 descriptor2 = descriptor;
        // The reader obtained here is the one closed by a(descriptor2) after the loop.
        xo beginStructure = decoder.c(descriptor2);
        // Only a -1 from the reader clears this flag and ends the loop.
        boolean seenItem = true;
        // Every value starts as null, so an element that never arrives reaches Forecast as null
        // with its presence bit still clear.
        String description = null;
        Double minTemp = null;
        Double maxTemp = null;
        Double minApparentTemp = null;
        Double maxApparentTemp = null;
        Double tempIn = null;
        String icon = null;
        ModularIcon modularIcon = null;
        Double pressure = null;
        Integer humidity = null;
        Integer humidityIn = null;
        Double windSpeed = null;
        Double windDeg = null;
        String dateTime = null;
        Double moonPhase = null;
        Double precipIntensity = null;
        Double precipIntensityTotal = null;
        Double precipProbability = null;
        String precipType = null;
        Double cloudCover = null;
        Double uvIndexDouble = null;
        String uvIndexText = null;
        Double ozone = null;
        Double ozoneConcentration = null;
        Double solarRadiation = null;
        Double windGust = null;
        Double visibility = null;
        Double dewPoint = null;
        Double precipHours = null;
        Double sunHours = null;
        Integer co2 = null;
        Double co = null;
        Double no2 = null;
        Double so2 = null;
        Double pm25 = null;
        Double pm10 = null;
        Integer usEpaIndex = null;
        Integer gbDefraIndex = null;
        Double aqi = null;
        Double temp = null;
        Double apparentTemp = null;

        // Each iteration dispatches on the index the reader returns, so elements can be handled in
        // any order.
        while (seenItem) {
            int index = beginStructure.l(descriptor2);
            switch (index) {
                case -1:
                    seenItem = false;
                    break;
                case 0:
                    // k receives the value already held for this index as its last argument. That
                    // value is null the first time the index appears.
                    description = (String) beginStructure.k(descriptor2, 0, eq1.a, description);
                    bitMask |= 1;
                    break;
                case 1:
                    minTemp = (Double) beginStructure.k(descriptor2, 1, k10.a, minTemp);
                    bitMask |= 2;
                    break;
                case 2:
                    maxTemp = (Double) beginStructure.k(descriptor2, 2, k10.a, maxTemp);
                    bitMask |= 4;
                    break;
                case 3:
                    minApparentTemp = (Double) beginStructure.k(descriptor2, 3, k10.a, minApparentTemp);
                    bitMask |= 8;
                    break;
                case 4:
                    maxApparentTemp = (Double) beginStructure.k(descriptor2, 4, k10.a, maxApparentTemp);
                    bitMask |= 16;
                    break;
                case 5:
                    tempIn = (Double) beginStructure.k(descriptor2, 5, k10.a, tempIn);
                    bitMask |= 32;
                    break;
                case 6:
                    icon = (String) beginStructure.k(descriptor2, 6, eq1.a, icon);
                    bitMask |= 64;
                    break;
                case 7:
                    modularIcon = (ModularIcon) beginStructure.k(descriptor2, 7, ModularIconSerializer.INSTANCE, modularIcon);
                    bitMask |= 128;
                    break;
                case 8:
                    pressure = (Double) beginStructure.k(descriptor2, 8, k10.a, pressure);
                    bitMask |= 256;
                    break;
                case 9:
                    humidity = (Integer) beginStructure.k(descriptor2, 9, gn0.a, humidity);
                    bitMask |= 512;
                    break;
                case 10:
                    humidityIn = (Integer) beginStructure.k(descriptor2, 10, gn0.a, humidityIn);
                    bitMask |= 1024;
                    break;
                case 11:
                    windSpeed = (Double) beginStructure.k(descriptor2, 11, k10.a, windSpeed);
                    bitMask |= 2048;
                    break;
                case 12:
                    windDeg = (Double) beginStructure.k(descriptor2, 12, k10.a, windDeg);
                    bitMask |= 4096;
                    break;
                case 13:
                    // dateTime is read with q and no serializer argument, and the result is
                    // assigned without a cast.
                    dateTime = beginStructure.q(descriptor2, 13);
                    bitMask |= 8192;
                    break;
                case 14:
                    moonPhase = (Double) beginStructure.k(descriptor2, 14, k10.a, moonPhase);
                    bitMask |= 16384;
                    break;
                case 15:
                    precipIntensity = (Double) beginStructure.k(descriptor2, 15, k10.a, precipIntensity);
                    bitMask |= 32768;
                    break;
                case 16:
                    precipIntensityTotal = (Double) beginStructure.k(descriptor2, 16, k10.a, precipIntensityTotal);
                    bitMask |= 65536;
                    break;
                case 17:
                    precipProbability = (Double) beginStructure.k(descriptor2, 17, k10.a, precipProbability);
                    bitMask |= 131072;
                    break;
                case 18:
                    precipType = (String) beginStructure.k(descriptor2, 18, eq1.a, precipType);
                    bitMask |= 262144;
                    break;
                case 19:
                    cloudCover = (Double) beginStructure.k(descriptor2, 19, k10.a, cloudCover);
                    bitMask |= 524288;
                    break;
                case 20:
                    uvIndexDouble = (Double) beginStructure.k(descriptor2, 20, k10.a, uvIndexDouble);
                    bitMask |= 1048576;
                    break;
                case 21:
                    uvIndexText = (String) beginStructure.k(descriptor2, 21, eq1.a, uvIndexText);
                    bitMask |= 2097152;
                    break;
                case 22:
                    ozone = (Double) beginStructure.k(descriptor2, 22, k10.a, ozone);
                    bitMask |= 4194304;
                    break;
                case 23:
                    ozoneConcentration = (Double) beginStructure.k(descriptor2, 23, k10.a, ozoneConcentration);
                    bitMask |= 8388608;
                    break;
                case 24:
                    solarRadiation = (Double) beginStructure.k(descriptor2, 24, k10.a, solarRadiation);
                    bitMask |= 16777216;
                    break;
                case 25:
                    windGust = (Double) beginStructure.k(descriptor2, 25, k10.a, windGust);
                    bitMask |= 33554432;
                    break;
                case 26:
                    visibility = (Double) beginStructure.k(descriptor2, 26, k10.a, visibility);
                    bitMask |= 67108864;
                    break;
                case 27:
                    dewPoint = (Double) beginStructure.k(descriptor2, 27, k10.a, dewPoint);
                    bitMask |= 134217728;
                    break;
                case 28:
                    precipHours = (Double) beginStructure.k(descriptor2, 28, k10.a, precipHours);
                    bitMask |= 268435456;
                    break;
                case 29:
                    sunHours = (Double) beginStructure.k(descriptor2, 29, k10.a, sunHours);
                    bitMask |= 536870912;
                    break;
                case 30:
                    co2 = (Integer) beginStructure.k(descriptor2, 30, gn0.a, co2);
                    bitMask |= 1073741824;
                    break;
                case 31:
                    co = (Double) beginStructure.k(descriptor2, 31, k10.a, co);
                    // Bit 31 is the int sign bit, so bitMask turns negative once co is read. Test
                    // the bits, not the numeric size of the mask.
                    bitMask |= Integer.MIN_VALUE;
                    break;
                case 32:
                    no2 = (Double) beginStructure.k(descriptor2, 32, k10.a, no2);
                    // Index 32 starts over at bit 0 of the second mask.
                    bitMask2 |= 1;
                    break;
                case 33:
                    so2 = (Double) beginStructure.k(descriptor2, 33, k10.a, so2);
                    bitMask2 |= 2;
                    break;
                case 34:
                    pm25 = (Double) beginStructure.k(descriptor2, 34, k10.a, pm25);
                    bitMask2 |= 4;
                    break;
                case 35:
                    pm10 = (Double) beginStructure.k(descriptor2, 35, k10.a, pm10);
                    bitMask2 |= 8;
                    break;
                case 36:
                    usEpaIndex = (Integer) beginStructure.k(descriptor2, 36, gn0.a, usEpaIndex);
                    bitMask2 |= 16;
                    break;
                case 37:
                    gbDefraIndex = (Integer) beginStructure.k(descriptor2, 37, gn0.a, gbDefraIndex);
                    bitMask2 |= 32;
                    break;
                case 38:
                    aqi = (Double) beginStructure.k(descriptor2, 38, k10.a, aqi);
                    bitMask2 |= 64;
                    break;
                case 39:
                    temp = (Double) beginStructure.k(descriptor2, 39, k10.a, temp);
                    bitMask2 |= 128;
                    break;
                case 40:
                    apparentTemp = (Double) beginStructure.k(descriptor2, 40, k10.a, apparentTemp);
                    bitMask2 |= 256;
                    break;
                // Any index outside -1 to 40 is passed to kw1.b, after which the method returns
                // null instead of a Forecast.
                default:
                    kw1.b(index);
                    return null;
            }
        }

        // This close call runs only after the loop has ended on -1.
        beginStructure.a(descriptor2);
        // The constructor arguments are the two masks, followed by the values in index order 0 to
        // 40.
        return new Forecast(bitMask, bitMask2, description, minTemp, maxTemp, minApparentTemp, maxApparentTemp, tempIn, icon, modularIcon, pressure, humidity, humidityIn, windSpeed, windDeg, dateTime, moonPhase, precipIntensity, precipIntensityTotal, precipProbability, precipType, cloudCover, uvIndexDouble, uvIndexText, ozone, ozoneConcentration, solarRadiation, windGust, visibility, dewPoint, precipHours, sunHours, co2, co, no2, so2, pm25, pm10, usEpaIndex, gbDefraIndex, aqi, temp, apparentTemp);
    }

    /**
     * Every caller gets the one descriptor built in the static block.
     */
    @Override
    public final yl1 getDescriptor() {
        return descriptor;
    }

    /**
     * The value is cast to Forecast without a check, so any other type fails with
     * ClassCastException.
     */
    @Override
    public final void serialize(r40 encoder, Object value) {
        Forecast forecast = (Forecast) value;
        yl1 descriptor2 = descriptor;
        yo output = encoder.c(descriptor2);

        // Indices 0, 6, 7, 8, 9, 11, 12 and 13 are written whatever their value.
        output.v(descriptor2, 0, eq1.a, forecast.description);
        // Example: with e returning false, a null minTemp leaves index 1 out entirely, while
        // minTemp 12.5 is written. When e returns true, the element is written even if it is null.
        if (output.e(descriptor2) || (null != forecast.minTemp)) {
            output.v(descriptor2, 1, k10.a, forecast.minTemp);
        }

        if (output.e(descriptor2) || (null != forecast.maxTemp)) {
            output.v(descriptor2, 2, k10.a, forecast.maxTemp);
        }

        if (output.e(descriptor2) || (null != forecast.minApparentTemp)) {
            output.v(descriptor2, 3, k10.a, forecast.minApparentTemp);
        }

        if (output.e(descriptor2) || (null != forecast.maxApparentTemp)) {
            output.v(descriptor2, 4, k10.a, forecast.maxApparentTemp);
        }

        if (output.e(descriptor2) || (null != forecast.tempIn)) {
            output.v(descriptor2, 5, k10.a, forecast.tempIn);
        }

        output.v(descriptor2, 6, eq1.a, forecast.icon);
        output.v(descriptor2, 7, ModularIconSerializer.INSTANCE, forecast.modularIcon);
        output.v(descriptor2, 8, k10.a, forecast.pressure);
        output.v(descriptor2, 9, gn0.a, forecast.humidity);
        if (output.e(descriptor2) || (null != forecast.humidityIn)) {
            output.v(descriptor2, 10, gn0.a, forecast.humidityIn);
        }

        output.v(descriptor2, 11, k10.a, forecast.windSpeed);
        output.v(descriptor2, 12, k10.a, forecast.windDeg);
        // dateTime is written with o, mirroring the q read in deserialize.
        output.o(descriptor2, 13, forecast.dateTime);
        if (output.e(descriptor2) || (null != forecast.moonPhase)) {
            output.v(descriptor2, 14, k10.a, forecast.moonPhase);
        }

        if (output.e(descriptor2) || (null != forecast.precipIntensity)) {
            output.v(descriptor2, 15, k10.a, forecast.precipIntensity);
        }

        if (output.e(descriptor2) || (null != forecast.precipIntensityTotal)) {
            output.v(descriptor2, 16, k10.a, forecast.precipIntensityTotal);
        }

        if (output.e(descriptor2) || (null != forecast.precipProbability)) {
            output.v(descriptor2, 17, k10.a, forecast.precipProbability);
        }

        if (output.e(descriptor2) || (null != forecast.precipType)) {
            output.v(descriptor2, 18, eq1.a, forecast.precipType);
        }

        if (output.e(descriptor2) || (null != forecast.cloudCover)) {
            output.v(descriptor2, 19, k10.a, forecast.cloudCover);
        }

        if (output.e(descriptor2) || (null != forecast.uvIndexDouble)) {
            output.v(descriptor2, 20, k10.a, forecast.uvIndexDouble);
        }

        if (output.e(descriptor2) || (null != forecast.uvIndexText)) {
            output.v(descriptor2, 21, eq1.a, forecast.uvIndexText);
        }

        if (output.e(descriptor2) || (null != forecast.ozone)) {
            output.v(descriptor2, 22, k10.a, forecast.ozone);
        }

        if (output.e(descriptor2) || (null != forecast.ozone_concentration)) {
            output.v(descriptor2, 23, k10.a, forecast.ozone_concentration);
        }

        if (output.e(descriptor2) || (null != forecast.solarRadiation)) {
            output.v(descriptor2, 24, k10.a, forecast.solarRadiation);
        }

        if (output.e(descriptor2) || (null != forecast.windGust)) {
            output.v(descriptor2, 25, k10.a, forecast.windGust);
        }

        if (output.e(descriptor2) || (null != forecast.visibility)) {
            output.v(descriptor2, 26, k10.a, forecast.visibility);
        }

        if (output.e(descriptor2) || (null != forecast.dewPoint)) {
            output.v(descriptor2, 27, k10.a, forecast.dewPoint);
        }

        if (output.e(descriptor2) || (null != forecast.precipHours)) {
            output.v(descriptor2, 28, k10.a, forecast.precipHours);
        }

        if (output.e(descriptor2) || (null != forecast.sunHours)) {
            output.v(descriptor2, 29, k10.a, forecast.sunHours);
        }

        if (output.e(descriptor2) || (null != forecast.co2)) {
            output.v(descriptor2, 30, gn0.a, forecast.co2);
        }

        if (output.e(descriptor2) || (null != forecast.co)) {
            output.v(descriptor2, 31, k10.a, forecast.co);
        }

        if (output.e(descriptor2) || (null != forecast.no2)) {
            output.v(descriptor2, 32, k10.a, forecast.no2);
        }

        if (output.e(descriptor2) || (null != forecast.so2)) {
            output.v(descriptor2, 33, k10.a, forecast.so2);
        }

        if (output.e(descriptor2) || (null != forecast.pm2_5)) {
            output.v(descriptor2, 34, k10.a, forecast.pm2_5);
        }

        if (output.e(descriptor2) || (null != forecast.pm10)) {
            output.v(descriptor2, 35, k10.a, forecast.pm10);
        }

        if (output.e(descriptor2) || (null != forecast.usEpaIndex)) {
            output.v(descriptor2, 36, gn0.a, forecast.usEpaIndex);
        }

        if (output.e(descriptor2) || (null != forecast.gbDefraIndex)) {
            output.v(descriptor2, 37, gn0.a, forecast.gbDefraIndex);
        }

        if (output.e(descriptor2) || (null != forecast.aqi)) {
            output.v(descriptor2, 38, k10.a, forecast.aqi);
        }

        // temp and apparentTemp are skipped when they equal the average of their min and max
        if (!output.e(descriptor2)) {
            // When e returns true, the else branch writes temp unconditionally, so the midpoint
            // shortcut applies only when e returns false.
            Double average;
            // A midpoint exists only when both bounds are set. Example: minTemp 10.0 and maxTemp
            // 20.0 give 15.0, so temp 15.0 is omitted and temp 16.0 is written.
            if (forecast.minTemp != null && forecast.maxTemp != null) {
                double minValue = forecast.minTemp;
                double maxValue = forecast.maxTemp;
                average = (maxValue + minValue) / 2.0;
            } else {
                // With either bound missing the midpoint is null, so a null temp is omitted and
                // any non-null temp is written.
                average = null;
            }
            // Intrinsics.areEqual checks for null and then uses Double.equals, so NaN matches NaN
            // but 0.0 does not match -0.0.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(forecast.temp, average)) {
                output.v(descriptor2, 39, k10.a, forecast.temp);
            }
        } else {
            output.v(descriptor2, 39, k10.a, forecast.temp);
        }

        // apparentTemp follows the same rule, using the midpoint of minApparentTemp and
        // maxApparentTemp. Example: -4.0 and 2.0 give -1.0, so an apparentTemp of -1.0 is omitted.
        if (!output.e(descriptor2)) {
            Double average = null;
            if (forecast.minApparentTemp != null && forecast.maxApparentTemp != null) {
                double minValue = forecast.minApparentTemp;
                double maxValue = forecast.maxApparentTemp;
                average = (maxValue + minValue) / 2.0;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(forecast.apparentTemp, average)) {
                output.v(descriptor2, 40, k10.a, forecast.apparentTemp);
            }
        } else {
            output.v(descriptor2, 40, k10.a, forecast.apparentTemp);
        }

        // The output is closed only after index 40, so every element write must come before this
        // call.
        output.a(descriptor2);
    }

    /**
     * Returns the shared array rv.c instead of building a new one on each call.
     */
    @Override
    public final cr0[] typeParametersSerializers() {
        return rv.c;
    }
}
