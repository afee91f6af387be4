/*
 * Holds one weather report for a place: current readings, air-quality values, service status flags
 * and four forecast lists, in fields that are final except time and pressureTendencyCode. Two
 * constructors fill it. One copies every argument as given. The other is driven by presence masks
 * from a deserializer: it rejects input lacking the required properties and sets every absent
 * optional one to null. writeToParcel flattens the same properties in a fixed order with presence
 * flags. equals, hashCode and toString each walk all sixty properties. The static childSerializers
 * array is indexed by property position and has entries only for the four list properties.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Properties are numbered 0 to 59 in constructor-parameter order, from version at 0 to wflStatusOk
 * at 59. That numbering fixes the bit positions tested during deserialization and the slots of
 * childSerializers. equals, hashCode, toString and the parcel layout follow the same order.
 * hourlyForecasts and dailyForecasts must be non-null, because hashCode and writeToParcel call
 * methods on them without a null test; every other reference property is null-checked or written
 * with null-tolerant calls.
 */
@dm1
public final class WeatherInfo implements Parcelable {
    public static final WeatherInfoCompanion Companion = new WeatherInfoCompanion();
    /**
     * Parcelable requires a public static CREATOR; whatever reads a WeatherInfo back must consume
     * values in exactly the order and flag layout that writeToParcel produces.
     */
    public static final Parcelable.Creator<WeatherInfo> CREATOR = new WeatherInfoCreator((byte) 0);
    // Lazily created serializers for the list properties; null where the default serializer is used.
    public static final js0[] childSerializers;
    public final Double aqi;
    public final String cityId;
    public final String cityName;
    public final Double cloudCover;
    public final Integer co2;
    public final Double co;
    /**
     * Raw List at property 22. writeToParcel iterates it as HourlyForecast elements, the same
     * element type as hourlyForecasts. Like hourlyForecasts it must never be null.
     */
    public final List dailyForecasts;
    public final String description;
    public final String dayDescription;
    public final Double dewPoint;
    public final Double apparentTemp;
    /**
     * Property 46; a missing value in deserialized input and an explicit null both leave it null,
     * so the two cases cannot be told apart afterwards.
     */
    public final String errorMessage;
    public final String icon;
    /**
     * Property 23; may be null, in which case the parcel holds a single 0 flag in place of a size
     * and elements.
     */
    public final List historicalForecasts;
    public final Integer humidity;
    public final Integer humidityIn;
    /**
     * Property 21 and never null: hashCode and writeToParcel use it directly. An empty list is
     * written to the parcel as a size of 0.
     */
    public final List hourlyForecasts;
    public final Double latitude;
    public final Double longitude;
    /**
     * Only its long code field enters hashCode and the parcel; equals instead relies on
     * ModularIcon's own equals.
     */
    public final ModularIcon modularIcon;
    public final Double moonPhase;
    public final Double minTemp;
    public final Double maxTemp;
    public final Double minApparentTemp;
    public final Double maxApparentTemp;
    /**
     * Property 20; its elements are written as MinutelyForecast, and a null list is written as a
     * lone 0 flag.
     */
    public final List minutelyForecasts;
    /**
     * A primitive, so it has no absent state; deserialization demands it through bit 24 of the
     * second mask.
     */
    public final boolean netatmoStatusOk;
    public final String netatmoStatus;
    public final Double no2;
    public final Double so2;
    public final Double ozoneConcentration;
    public final Double pm2_5;
    public final Double pm10;
    public final Double pressure;
    public final String pressureTendencyText;
    public final Double ozone;
    public final Double precipHours;
    public final Double precipIntensity;
    public final Double precipProbability;
    public final String precipType;
    public final Double precipIntensityTotal;
    public final Double solarRadiation;
    public final Double sunHours;
    public final Double temp;
    public final String tempTendencyCode;
    public final Double tempIn;
    public final String tempInTendencyCode;
    public final Double uvIndexDouble;
    /**
     * Property 32, right after uvIndexDouble at 31; these two straddle the boundary between the
     * first and second presence masks.
     */
    public final String uvIndexText;
    public final Double visibility;
    public final Double windDeg;
    public final Double windGust;
    public final Double windSpeed;
    /**
     * Required in deserialized input at bit 26 of the second mask, with wflStatusOk at bit 27.
     */
    public final boolean wuStatusOk;
    public final boolean wflStatusOk;
    /**
     * Property 0 and required in deserialized input, yet boxed: the constructor stores whatever
     * value arrives, and writeToParcel still handles null by writing a 0 flag.
     */
    public final Integer version;
    public final Integer usEpaIndex;
    public final Integer gbDefraIndex;
    /**
     * Not final, so it can be reassigned after construction. equals and hashCode read the current
     * value, so changing time changes the hash of an object already placed in a hash-based
     * collection.
     */
    public Long time;
    /**
     * The other non-final field (property 11); the same note about hashing after reassignment
     * applies.
     */
    public String pressureTendencyCode;

    static {
        // Slot 20 receives this factory and slots 21 to 23 each receive their own, so the four
        // list properties (20 to 23) get dedicated serializers.
        ChildSerializerFactory factory = new ChildSerializerFactory((byte) 8);
        ls0 lazyMode = ls0.PUBLICATION;
        // Sixty slots, one per property in constructor order: 20 nulls, the four list entries,
        // then 36 nulls. Adding, removing or reordering properties requires shifting these entries
        // to keep them aligned.
        childSerializers = new js0[]{
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                vm0.I(lazyMode, factory), vm0.I(lazyMode, new ChildSerializerFactory((byte) 9)),
                vm0.I(lazyMode, new ChildSerializerFactory((byte) 10)), vm0.I(lazyMode, new ChildSerializerFactory((byte) 11)),
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null};
    }

    // Deserialization constructor: seen0 and seen1 are bit masks of the properties present in the input.
    public WeatherInfo(int seen0, int seen1, Integer version, String cityName, String cityId, Double latitude, Double longitude, Double temp, String tempTendencyCode, Double tempIn, String tempInTendencyCode, Double pressure, String pressureTendencyText, String pressureTendencyCode, Integer humidity, Integer humidityIn, Double windSpeed, Double windDeg, String description, String dayDescription, String icon, ModularIcon modularIcon, List minutelyForecasts, List hourlyForecasts, List dailyForecasts, List historicalForecasts, Double dewPoint, Double apparentTemp, Double precipIntensity, Double precipIntensityTotal, Double precipProbability, String precipType, Double cloudCover, Double uvIndexDouble, String uvIndexText, Double ozone, Double ozoneConcentration, Double windGust, Double visibility, Double precipHours, Double sunHours, Integer co2, Double moonPhase, Double minTemp, Double maxTemp, Double minApparentTemp, Double maxApparentTemp, Double solarRadiation, String errorMessage, Double co, Double no2, Double so2, Double pm2_5, Double pm10, Integer usEpaIndex, Integer gbDefraIndex, Double aqi, Long time, boolean netatmoStatusOk, String netatmoStatus, boolean wuStatusOk, boolean wflStatusOk) {
        // The required masks come from the fields assigned below without a bit test. The first
        // mask needs bits 0, 3, 4, 5, 16, 18 and 19 to 23 (version, latitude, longitude, temp,
        // description, icon, modularIcon and the four lists): 1 + 8 + 16 + 32 + 65536 + 262144 +
        // 524288 + 1048576 + 2097152 + 4194304 + 8388608 = 16580665. The second needs bits 24, 26
        // and 27 (the three status booleans): 16777216 + 67108864 + 134217728 = 218103808.
        if ((seen0 & 16580665) != 16580665 || (seen1 & 218103808) != 218103808) {
            rv.I0(new int[]{seen0, seen1}, new int[]{16580665, 218103808}, WeatherInfoSerializer.INSTANCE.getDescriptor());
            // Throwing null raises a NullPointerException, so construction cannot carry on past
            // this block even if the preceding call returns.
            throw null;
        }
        // Property 0 is guaranteed present by the check above, so it is stored without a bit test.
        this.version = version;
        // Optional properties share one pattern. Property n is tested against bit n of seen0 when
        // n is below 32, or bit n − 32 of seen1 otherwise, and a clear bit yields null whatever
        // argument was passed. cityName is property 1, mask 2. For example, seen0 = 16580665 has
        // bit 1 clear, so cityName ends up null.
        if ((seen0 & 2) == 0) {
            this.cityName = null;
        } else {
            this.cityName = cityName;
        }
        if ((seen0 & 4) == 0) {
            this.cityId = null;
        } else {
            this.cityId = cityId;
        }
        // Properties 3, 4 and 5 are required by the mask check, so they are copied directly.
        this.latitude = latitude;
        this.longitude = longitude;
        this.temp = temp;
        // tempTendencyCode is property 6 (mask 64); bits 6 through 15 are all optional and each is
        // handled the same way.
        if ((seen0 & 64) == 0) {
            this.tempTendencyCode = null;
        } else {
            this.tempTendencyCode = tempTendencyCode;
        }
        if ((seen0 & 128) == 0) {
            this.tempIn = null;
        } else {
            this.tempIn = tempIn;
        }
        if ((seen0 & 256) == 0) {
            this.tempInTendencyCode = null;
        } else {
            this.tempInTendencyCode = tempInTendencyCode;
        }
        if ((seen0 & 512) == 0) {
            this.pressure = null;
        } else {
            this.pressure = pressure;
        }
        if ((seen0 & 1024) == 0) {
            this.pressureTendencyText = null;
        } else {
            this.pressureTendencyText = pressureTendencyText;
        }
        // pressureTendencyCode is property 11 (mask 2048); it is filled here like any optional
        // value even though the field can be replaced later.
        if ((seen0 & 2048) == 0) {
            this.pressureTendencyCode = null;
        } else {
            this.pressureTendencyCode = pressureTendencyCode;
        }
        if ((seen0 & 4096) == 0) {
            this.humidity = null;
        } else {
            this.humidity = humidity;
        }
        if ((seen0 & 8192) == 0) {
            this.humidityIn = null;
        } else {
            this.humidityIn = humidityIn;
        }
        if ((seen0 & 16384) == 0) {
            this.windSpeed = null;
        } else {
            this.windSpeed = windSpeed;
        }
        // Bit 15, value 32768, is the last optional bit before the required description.
        if ((32768 & seen0) == 0) {
            this.windDeg = null;
        } else {
            this.windDeg = windDeg;
        }
        // description is property 16 and required, so it skips the bit test.
        this.description = description;
        // dayDescription is property 17 (mask 131072), the only optional property between
        // description and icon.
        if ((131072 & seen0) == 0) {
            this.dayDescription = null;
        } else {
            this.dayDescription = dayDescription;
        }
        // icon, modularIcon and the four lists (properties 18 to 23) are required, which is why
        // bits 18 to 23 all appear in the required mask.
        this.icon = icon;
        this.modularIcon = modularIcon;
        this.minutelyForecasts = minutelyForecasts;
        this.hourlyForecasts = hourlyForecasts;
        this.dailyForecasts = dailyForecasts;
        this.historicalForecasts = historicalForecasts;
        // Property 24, mask 16777216: after the lists at bits 20 to 23, the optional readings
        // resume here and run through bit 31.
        if ((16777216 & seen0) == 0) {
            this.dewPoint = null;
        } else {
            this.dewPoint = dewPoint;
        }
        if ((33554432 & seen0) == 0) {
            this.apparentTemp = null;
        } else {
            this.apparentTemp = apparentTemp;
        }
        if ((67108864 & seen0) == 0) {
            this.precipIntensity = null;
        } else {
            this.precipIntensity = precipIntensity;
        }
        if ((134217728 & seen0) == 0) {
            this.precipIntensityTotal = null;
        } else {
            this.precipIntensityTotal = precipIntensityTotal;
        }
        if ((268435456 & seen0) == 0) {
            this.precipProbability = null;
        } else {
            this.precipProbability = precipProbability;
        }
        if ((536870912 & seen0) == 0) {
            this.precipType = null;
        } else {
            this.precipType = precipType;
        }
        if ((1073741824 & seen0) == 0) {
            this.cloudCover = null;
        } else {
            this.cloudCover = cloudCover;
        }
        // Integer.MIN_VALUE has only bit 31 set, so this tests property 31, the last one the first
        // mask can hold.
        if ((seen0 & Integer.MIN_VALUE) == 0) {
            this.uvIndexDouble = null;
        } else {
            this.uvIndexDouble = uvIndexDouble;
        }
        // Property 32 moves to bit 0 of seen1; from here on, property n uses bit n − 32 of that
        // mask.
        if ((seen1 & 1) == 0) {
            this.uvIndexText = null;
        } else {
            this.uvIndexText = uvIndexText;
        }
        if ((seen1 & 2) == 0) {
            this.ozone = null;
        } else {
            this.ozone = ozone;
        }
        if ((seen1 & 4) == 0) {
            this.ozoneConcentration = null;
        } else {
            this.ozoneConcentration = ozoneConcentration;
        }
        if ((seen1 & 8) == 0) {
            this.windGust = null;
        } else {
            this.windGust = windGust;
        }
        if ((seen1 & 16) == 0) {
            this.visibility = null;
        } else {
            this.visibility = visibility;
        }
        if ((seen1 & 32) == 0) {
            this.precipHours = null;
        } else {
            this.precipHours = precipHours;
        }
        if ((seen1 & 64) == 0) {
            this.sunHours = null;
        } else {
            this.sunHours = sunHours;
        }
        // co2 is property 39 at bit 7 (128), the only Integer among these optional readings.
        if ((seen1 & 128) == 0) {
            this.co2 = null;
        } else {
            this.co2 = co2;
        }
        if ((seen1 & 256) == 0) {
            this.moonPhase = null;
        } else {
            this.moonPhase = moonPhase;
        }
        if ((seen1 & 512) == 0) {
            this.minTemp = null;
        } else {
            this.minTemp = minTemp;
        }
        if ((seen1 & 1024) == 0) {
            this.maxTemp = null;
        } else {
            this.maxTemp = maxTemp;
        }
        if ((seen1 & 2048) == 0) {
            this.minApparentTemp = null;
        } else {
            this.minApparentTemp = minApparentTemp;
        }
        if ((seen1 & 4096) == 0) {
            this.maxApparentTemp = null;
        } else {
            this.maxApparentTemp = maxApparentTemp;
        }
        if ((seen1 & 8192) == 0) {
            this.solarRadiation = null;
        } else {
            this.solarRadiation = solarRadiation;
        }
        // errorMessage is property 46 at bit 14 (16384).
        if ((seen1 & 16384) == 0) {
            this.errorMessage = null;
        } else {
            this.errorMessage = errorMessage;
        }
        if ((32768 & seen1) == 0) {
            this.co = null;
        } else {
            this.co = co;
        }
        if ((seen1 & 65536) == 0) {
            this.no2 = null;
        } else {
            this.no2 = no2;
        }
        if ((131072 & seen1) == 0) {
            this.so2 = null;
        } else {
            this.so2 = so2;
        }
        if ((262144 & seen1) == 0) {
            this.pm2_5 = null;
        } else {
            this.pm2_5 = pm2_5;
        }
        if ((524288 & seen1) == 0) {
            this.pm10 = null;
        } else {
            this.pm10 = pm10;
        }
        // usEpaIndex and gbDefraIndex are properties 52 and 53, tested at bits 20 and 21 (1048576
        // and 2097152).
        if ((1048576 & seen1) == 0) {
            this.usEpaIndex = null;
        } else {
            this.usEpaIndex = usEpaIndex;
        }
        if ((2097152 & seen1) == 0) {
            this.gbDefraIndex = null;
        } else {
            this.gbDefraIndex = gbDefraIndex;
        }
        if ((4194304 & seen1) == 0) {
            this.aqi = null;
        } else {
            this.aqi = aqi;
        }
        // time is property 55 at bit 23 (8388608) and optional; when the bit is clear it starts as
        // null but may still be set later.
        if ((8388608 & seen1) == 0) {
            this.time = null;
        } else {
            this.time = time;
        }
        // The status booleans at bits 24, 26 and 27 are covered by the required mask 218103808, so
        // they are stored unconditionally; primitives have no null to fall back on.
        this.netatmoStatusOk = netatmoStatusOk;
        // netatmoStatus sits at bit 25 (33554432), the one optional bit inside the required range
        // 24 to 27.
        if ((seen1 & 33554432) == 0) {
            this.netatmoStatus = null;
        } else {
            this.netatmoStatus = netatmoStatus;
        }
        this.wuStatusOk = wuStatusOk;
        this.wflStatusOk = wflStatusOk;
    }

    /**
     * Zero declares that the flattened form holds no special objects such as file descriptors.
     */
    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares all 60 properties in constructor order and returns false at the first mismatch.
     * Reference properties go through Intrinsics.areEqual, which treats two nulls as equal and
     * otherwise calls equals. Doubles therefore follow Double.equals: NaN equals NaN, while 0.0
     * and -0.0 differ. The three booleans are compared with != directly.
     */
    @Override
    public final boolean equals(Object obj) {
        // The identity shortcut avoids all 60 comparisons when an object is compared with itself.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, covering that case. The class is final, so no subclass can
        // make the comparison asymmetric.
        if (!(obj instanceof WeatherInfo)) {
            return false;
        }
        WeatherInfo weatherInfo = (WeatherInfo) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(version, weatherInfo.version)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(cityName, weatherInfo.cityName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(cityId, weatherInfo.cityId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(latitude, weatherInfo.latitude)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(longitude, weatherInfo.longitude)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(temp, weatherInfo.temp)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tempTendencyCode, weatherInfo.tempTendencyCode)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tempIn, weatherInfo.tempIn)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tempInTendencyCode, weatherInfo.tempInTendencyCode)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(pressure, weatherInfo.pressure)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(pressureTendencyText, weatherInfo.pressureTendencyText)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(pressureTendencyCode, weatherInfo.pressureTendencyCode)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(humidity, weatherInfo.humidity)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(humidityIn, weatherInfo.humidityIn)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(windSpeed, weatherInfo.windSpeed)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(windDeg, weatherInfo.windDeg)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(description, weatherInfo.description)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(dayDescription, weatherInfo.dayDescription)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(icon, weatherInfo.icon)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(modularIcon, weatherInfo.modularIcon)) {
            return false;
        }
        // Lists compare element by element under the List.equals contract, so equal elements in
        // the same order match whatever the list implementation.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(minutelyForecasts, weatherInfo.minutelyForecasts)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(hourlyForecasts, weatherInfo.hourlyForecasts)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(dailyForecasts, weatherInfo.dailyForecasts)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(historicalForecasts, weatherInfo.historicalForecasts)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(dewPoint, weatherInfo.dewPoint)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(apparentTemp, weatherInfo.apparentTemp)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(precipIntensity, weatherInfo.precipIntensity)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(precipIntensityTotal, weatherInfo.precipIntensityTotal)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(precipProbability, weatherInfo.precipProbability)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(precipType, weatherInfo.precipType)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(cloudCover, weatherInfo.cloudCover)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(uvIndexDouble, weatherInfo.uvIndexDouble)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(uvIndexText, weatherInfo.uvIndexText)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(ozone, weatherInfo.ozone)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(ozoneConcentration, weatherInfo.ozoneConcentration)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(windGust, weatherInfo.windGust)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(visibility, weatherInfo.visibility)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(precipHours, weatherInfo.precipHours)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sunHours, weatherInfo.sunHours)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(co2, weatherInfo.co2)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(moonPhase, weatherInfo.moonPhase)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(minTemp, weatherInfo.minTemp)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(maxTemp, weatherInfo.maxTemp)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(minApparentTemp, weatherInfo.minApparentTemp)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(maxApparentTemp, weatherInfo.maxApparentTemp)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(solarRadiation, weatherInfo.solarRadiation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(errorMessage, weatherInfo.errorMessage)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(co, weatherInfo.co)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(no2, weatherInfo.no2)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(so2, weatherInfo.so2)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(pm2_5, weatherInfo.pm2_5)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(pm10, weatherInfo.pm10)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(usEpaIndex, weatherInfo.usEpaIndex)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(gbDefraIndex, weatherInfo.gbDefraIndex)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(aqi, weatherInfo.aqi)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(time, weatherInfo.time)) {
            return false;
        }
        // Primitive booleans need no null handling and are compared with !=.
        if (netatmoStatusOk != weatherInfo.netatmoStatusOk) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(netatmoStatus, weatherInfo.netatmoStatus)) {
            return false;
        }
        if (wuStatusOk != weatherInfo.wuStatusOk) {
            return false;
        }
        return wflStatusOk == weatherInfo.wflStatusOk;
    }

    /**
     * Folds every property into a base-31 polynomial. Each step adds the property's hash (0 for
     * null) and multiplies by 31, except that the last property, wflStatusOk, is added without a
     * final multiply. Booleans contribute 1231 for true and 1237 for false, the values
     * Boolean.hashCode uses. For boxed and list properties, values that are equal under equals
     * therefore contribute the same amount.
     */
    @Override
    public final int hashCode() {
        Integer version = this.version;
        // Worked start: version = 7 gives 7 * 31 = 217; a null cityName then gives (217 + 0) * 31
        // = 6727. Overflow simply wraps in int arithmetic.
        int result = (version == null ? 0 : version.hashCode()) * 31;
        String cityName = this.cityName;
        result = (result + (cityName == null ? 0 : cityName.hashCode())) * 31;
        String cityId = this.cityId;
        result = (result + (cityId == null ? 0 : cityId.hashCode())) * 31;
        Double latitude = this.latitude;
        result = (result + (latitude == null ? 0 : latitude.hashCode())) * 31;
        Double longitude = this.longitude;
        result = (result + (longitude == null ? 0 : longitude.hashCode())) * 31;
        Double temp = this.temp;
        result = (result + (temp == null ? 0 : temp.hashCode())) * 31;
        String tempTendencyCode = this.tempTendencyCode;
        result = (result + (tempTendencyCode == null ? 0 : tempTendencyCode.hashCode())) * 31;
        Double tempIn = this.tempIn;
        result = (result + (tempIn == null ? 0 : tempIn.hashCode())) * 31;
        String tempInTendencyCode = this.tempInTendencyCode;
        result = (result + (tempInTendencyCode == null ? 0 : tempInTendencyCode.hashCode())) * 31;
        Double pressure = this.pressure;
        result = (result + (pressure == null ? 0 : pressure.hashCode())) * 31;
        String pressureTendencyText = this.pressureTendencyText;
        result = (result + (pressureTendencyText == null ? 0 : pressureTendencyText.hashCode())) * 31;
        String pressureTendencyCode = this.pressureTendencyCode;
        result = (result + (pressureTendencyCode == null ? 0 : pressureTendencyCode.hashCode())) * 31;
        Integer humidity = this.humidity;
        result = (result + (humidity == null ? 0 : humidity.hashCode())) * 31;
        Integer humidityIn = this.humidityIn;
        result = (result + (humidityIn == null ? 0 : humidityIn.hashCode())) * 31;
        Double windSpeed = this.windSpeed;
        result = (result + (windSpeed == null ? 0 : windSpeed.hashCode())) * 31;
        Double windDeg = this.windDeg;
        result = (result + (windDeg == null ? 0 : windDeg.hashCode())) * 31;
        String description = this.description;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        String dayDescription = this.dayDescription;
        result = (result + (dayDescription == null ? 0 : dayDescription.hashCode())) * 31;
        String icon = this.icon;
        result = (result + (icon == null ? 0 : icon.hashCode())) * 31;
        ModularIcon modularIcon = this.modularIcon;
        // modularIcon is hashed from its long code with the same fold Long.hashCode uses. For
        // example, code = 4294967298 (2^32 + 2) gives 4294967298 ^ 1 = 4294967299, and the cast
        // keeps the low 32 bits, giving 3.
        int modularIconHash;
        if (modularIcon == null) {
            modularIconHash = 0;
        } else {
            long code = modularIcon.code;
            modularIconHash = (int) (code ^ (code >>> 32));
        }
        result = (result + modularIconHash) * 31;
        List minutelyForecasts = this.minutelyForecasts;
        result = (result + (minutelyForecasts == null ? 0 : minutelyForecasts.hashCode())) * 31;
        // hourlyForecasts and dailyForecasts are hashed without a null test, which is why both
        // must be non-null.
        result = (result + hourlyForecasts.hashCode()) * 31;
        result = (result + dailyForecasts.hashCode()) * 31;
        List historicalForecasts = this.historicalForecasts;
        result = (result + (historicalForecasts == null ? 0 : historicalForecasts.hashCode())) * 31;
        Double dewPoint = this.dewPoint;
        result = (result + (dewPoint == null ? 0 : dewPoint.hashCode())) * 31;
        Double apparentTemp = this.apparentTemp;
        result = (result + (apparentTemp == null ? 0 : apparentTemp.hashCode())) * 31;
        Double precipIntensity = this.precipIntensity;
        result = (result + (precipIntensity == null ? 0 : precipIntensity.hashCode())) * 31;
        Double precipIntensityTotal = this.precipIntensityTotal;
        result = (result + (precipIntensityTotal == null ? 0 : precipIntensityTotal.hashCode())) * 31;
        Double precipProbability = this.precipProbability;
        result = (result + (precipProbability == null ? 0 : precipProbability.hashCode())) * 31;
        String precipType = this.precipType;
        result = (result + (precipType == null ? 0 : precipType.hashCode())) * 31;
        Double cloudCover = this.cloudCover;
        result = (result + (cloudCover == null ? 0 : cloudCover.hashCode())) * 31;
        Double uvIndexDouble = this.uvIndexDouble;
        result = (result + (uvIndexDouble == null ? 0 : uvIndexDouble.hashCode())) * 31;
        String uvIndexText = this.uvIndexText;
        result = (result + (uvIndexText == null ? 0 : uvIndexText.hashCode())) * 31;
        Double ozone = this.ozone;
        result = (result + (ozone == null ? 0 : ozone.hashCode())) * 31;
        Double ozoneConcentration = this.ozoneConcentration;
        result = (result + (ozoneConcentration == null ? 0 : ozoneConcentration.hashCode())) * 31;
        Double windGust = this.windGust;
        result = (result + (windGust == null ? 0 : windGust.hashCode())) * 31;
        Double visibility = this.visibility;
        result = (result + (visibility == null ? 0 : visibility.hashCode())) * 31;
        Double precipHours = this.precipHours;
        result = (result + (precipHours == null ? 0 : precipHours.hashCode())) * 31;
        Double sunHours = this.sunHours;
        result = (result + (sunHours == null ? 0 : sunHours.hashCode())) * 31;
        Integer co2 = this.co2;
        result = (result + (co2 == null ? 0 : co2.hashCode())) * 31;
        Double moonPhase = this.moonPhase;
        result = (result + (moonPhase == null ? 0 : moonPhase.hashCode())) * 31;
        Double minTemp = this.minTemp;
        result = (result + (minTemp == null ? 0 : minTemp.hashCode())) * 31;
        Double maxTemp = this.maxTemp;
        result = (result + (maxTemp == null ? 0 : maxTemp.hashCode())) * 31;
        Double minApparentTemp = this.minApparentTemp;
        result = (result + (minApparentTemp == null ? 0 : minApparentTemp.hashCode())) * 31;
        Double maxApparentTemp = this.maxApparentTemp;
        result = (result + (maxApparentTemp == null ? 0 : maxApparentTemp.hashCode())) * 31;
        Double solarRadiation = this.solarRadiation;
        result = (result + (solarRadiation == null ? 0 : solarRadiation.hashCode())) * 31;
        String errorMessage = this.errorMessage;
        result = (result + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
        Double co = this.co;
        result = (result + (co == null ? 0 : co.hashCode())) * 31;
        Double no2 = this.no2;
        result = (result + (no2 == null ? 0 : no2.hashCode())) * 31;
        Double so2 = this.so2;
        result = (result + (so2 == null ? 0 : so2.hashCode())) * 31;
        Double pm2_5 = this.pm2_5;
        result = (result + (pm2_5 == null ? 0 : pm2_5.hashCode())) * 31;
        Double pm10 = this.pm10;
        result = (result + (pm10 == null ? 0 : pm10.hashCode())) * 31;
        Integer usEpaIndex = this.usEpaIndex;
        result = (result + (usEpaIndex == null ? 0 : usEpaIndex.hashCode())) * 31;
        Integer gbDefraIndex = this.gbDefraIndex;
        result = (result + (gbDefraIndex == null ? 0 : gbDefraIndex.hashCode())) * 31;
        Double aqi = this.aqi;
        result = (result + (aqi == null ? 0 : aqi.hashCode())) * 31;
        Long time = this.time;
        // time is folded in, then netatmoStatusOk adds 1231 or 1237, with a multiply by 31 after
        // each.
        result = (((result + (time == null ? 0 : time.hashCode())) * 31) + (netatmoStatusOk ? 1231 : 1237)) * 31;
        String netatmoStatus = this.netatmoStatus;
        // Adds netatmoStatus, wuStatusOk and finally wflStatusOk; the last addend is not
        // multiplied, closing the fold.
        return ((((result + (netatmoStatus != null ? netatmoStatus.hashCode() : 0)) * 31) + (wuStatusOk ? 1231 : 1237)) * 31) + (wflStatusOk ? 1231 : 1237);
    }

    /**
     * Builds a one-line dump of all 60 properties in constructor order. String concatenation
     * prints nulls as "null" and renders lists and modularIcon through their own toString.
     */
    @Override
    public final String toString() {
        // The two non-final fields are read into locals once before the concatenation.
        String pressureTendencyCode = this.pressureTendencyCode;
        Long time = this.time;
        // Some labels differ from the field names: lat, lon, ozone_concentration, us_epa_index and
        // gb_defra_index. Searches of logged output have to use those labels.
        return "WeatherInfo(version=" + version + ", cityName=" + cityName + ", cityId=" + cityId + ", lat=" + latitude + ", lon=" + longitude + ", temp=" + temp + ", tempTendencyCode=" + tempTendencyCode + ", tempIn=" + tempIn + ", tempInTendencyCode=" + tempInTendencyCode + ", pressure=" + pressure + ", pressureTendencyText=" + pressureTendencyText + ", pressureTendencyCode=" + pressureTendencyCode + ", humidity=" + humidity + ", humidityIn=" + humidityIn + ", windSpeed=" + windSpeed + ", windDeg=" + windDeg + ", description=" + description + ", dayDescription=" + dayDescription + ", icon=" + icon + ", modularIcon=" + modularIcon + ", minutelyForecasts=" + minutelyForecasts + ", hourlyForecasts=" + hourlyForecasts + ", dailyForecasts=" + dailyForecasts + ", historicalForecasts=" + historicalForecasts + ", dewPoint=" + dewPoint + ", apparentTemp=" + apparentTemp + ", precipIntensity=" + precipIntensity + ", precipIntensityTotal=" + precipIntensityTotal + ", precipProbability=" + precipProbability + ", precipType=" + precipType + ", cloudCover=" + cloudCover + ", uvIndexDouble=" + uvIndexDouble + ", uvIndexText=" + uvIndexText + ", ozone=" + ozone + ", ozone_concentration=" + ozoneConcentration + ", windGust=" + windGust + ", visibility=" + visibility + ", precipHours=" + precipHours + ", sunHours=" + sunHours + ", co2=" + co2 + ", moonPhase=" + moonPhase + ", minTemp=" + minTemp + ", maxTemp=" + maxTemp + ", minApparentTemp=" + minApparentTemp + ", maxApparentTemp=" + maxApparentTemp + ", solarRadiation=" + solarRadiation + ", errorMessage=" + errorMessage + ", co=" + co + ", no2=" + no2 + ", so2=" + so2 + ", pm2_5=" + pm2_5 + ", pm10=" + pm10 + ", us_epa_index=" + usEpaIndex + ", gb_defra_index=" + gbDefraIndex + ", aqi=" + aqi + ", time=" + time + ", netatmoStatusOk=" + netatmoStatusOk + ", netatmoStatus=" + netatmoStatus + ", wuStatusOk=" + wuStatusOk + ", wflStatusOk=" + wflStatusOk + ")";
    }

    /**
     * Flattens every property in constructor order. A nullable Integer, Long or ModularIcon
     * becomes a single 0 when null, or a 1 followed by its value. A nullable Double writes 0 when
     * null and otherwise hands flag 1 and the value to ParcelHelper.writeFlaggedDouble. Strings go
     * through writeString, which accepts null. A reader must mirror this order and flag logic
     * exactly, or every later field is misread.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Worked example: version = 5 writes the ints 1 then 5, while null writes only 0, so a
        // null field takes up one int in the parcel.
        Integer version = this.version;
        if (version == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(version.intValue());
        }
        // No presence flag is written here because Parcel.writeString records null itself.
        parcel.writeString(cityName);
        parcel.writeString(cityId);
        Double latitude = this.latitude;
        if (latitude == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, latitude);
        }
        Double longitude = this.longitude;
        if (longitude == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, longitude);
        }
        Double temp = this.temp;
        if (temp == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, temp);
        }
        parcel.writeString(tempTendencyCode);
        Double tempIn = this.tempIn;
        if (tempIn == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, tempIn);
        }
        parcel.writeString(tempInTendencyCode);
        Double pressure = this.pressure;
        if (pressure == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, pressure);
        }
        parcel.writeString(pressureTendencyText);
        parcel.writeString(pressureTendencyCode);
        Integer humidity = this.humidity;
        if (humidity == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(humidity.intValue());
        }
        Integer humidityIn = this.humidityIn;
        if (humidityIn == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(humidityIn.intValue());
        }
        Double windSpeed = this.windSpeed;
        if (windSpeed == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, windSpeed);
        }
        Double windDeg = this.windDeg;
        if (windDeg == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, windDeg);
        }
        parcel.writeString(description);
        parcel.writeString(dayDescription);
        parcel.writeString(icon);
        // ModularIcon is reduced to its long code after a 1 flag, so that code is all a reader has
        // to rebuild it from.
        ModularIcon modularIcon = this.modularIcon;
        if (modularIcon == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(modularIcon.code);
        }
        // A present list writes flag 1, then its size, then each element through its own
        // writeToParcel with the same flags. For example, two entries give 1, 2, entry, entry,
        // while a null list gives just 0.
        List<MinutelyForecast> minutelyForecasts = this.minutelyForecasts;
        if (minutelyForecasts == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(minutelyForecasts.size());
            for (MinutelyForecast minutelyForecast : minutelyForecasts) {
                minutelyForecast.writeToParcel(parcel, flags);
            }
        }
        // hourlyForecasts and dailyForecasts carry no presence flag; the size comes first, so the
        // list must be non-null, and an empty list is written as the single int 0.
        List<HourlyForecast> hourlyForecasts = this.hourlyForecasts;
        parcel.writeInt(hourlyForecasts.size());
        for (HourlyForecast forecast : hourlyForecasts) {
            forecast.writeToParcel(parcel, flags);
        }
        // The local is typed List<HourlyForecast>, so every daily entry must be an HourlyForecast;
        // any other element type fails with a ClassCastException inside the loop.
        List<HourlyForecast> dailyForecasts = this.dailyForecasts;
        parcel.writeInt(dailyForecasts.size());
        for (HourlyForecast forecast : dailyForecasts) {
            forecast.writeToParcel(parcel, flags);
        }
        // Nullable like minutelyForecasts, so it writes a presence flag before the size.
        List<HourlyForecast> historicalForecasts = this.historicalForecasts;
        if (historicalForecasts == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(historicalForecasts.size());
            for (HourlyForecast forecast : historicalForecasts) {
                forecast.writeToParcel(parcel, flags);
            }
        }
        Double dewPoint = this.dewPoint;
        if (dewPoint == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, dewPoint);
        }
        Double apparentTemp = this.apparentTemp;
        if (apparentTemp == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, apparentTemp);
        }
        Double precipIntensity = this.precipIntensity;
        if (precipIntensity == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, precipIntensity);
        }
        Double precipIntensityTotal = this.precipIntensityTotal;
        if (precipIntensityTotal == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, precipIntensityTotal);
        }
        Double precipProbability = this.precipProbability;
        if (precipProbability == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, precipProbability);
        }
        parcel.writeString(precipType);
        Double cloudCover = this.cloudCover;
        if (cloudCover == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, cloudCover);
        }
        Double uvIndexDouble = this.uvIndexDouble;
        if (uvIndexDouble == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, uvIndexDouble);
        }
        parcel.writeString(uvIndexText);
        Double ozone = this.ozone;
        if (ozone == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, ozone);
        }
        Double ozoneConcentration = this.ozoneConcentration;
        if (ozoneConcentration == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, ozoneConcentration);
        }
        Double windGust = this.windGust;
        if (windGust == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, windGust);
        }
        Double visibility = this.visibility;
        if (visibility == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, visibility);
        }
        Double precipHours = this.precipHours;
        if (precipHours == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, precipHours);
        }
        Double sunHours = this.sunHours;
        if (sunHours == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, sunHours);
        }
        // co2 is an Integer, so it uses the explicit 1-then-value form rather than the Double
        // helper.
        Integer co2 = this.co2;
        if (co2 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(co2.intValue());
        }
        Double moonPhase = this.moonPhase;
        if (moonPhase == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, moonPhase);
        }
        Double minTemp = this.minTemp;
        if (minTemp == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, minTemp);
        }
        Double maxTemp = this.maxTemp;
        if (maxTemp == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, maxTemp);
        }
        Double minApparentTemp = this.minApparentTemp;
        if (minApparentTemp == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, minApparentTemp);
        }
        Double maxApparentTemp = this.maxApparentTemp;
        if (maxApparentTemp == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, maxApparentTemp);
        }
        Double solarRadiation = this.solarRadiation;
        if (solarRadiation == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, solarRadiation);
        }
        parcel.writeString(errorMessage);
        Double co = this.co;
        if (co == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, co);
        }
        Double no2 = this.no2;
        if (no2 == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, no2);
        }
        Double so2 = this.so2;
        if (so2 == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, so2);
        }
        Double pm2_5 = this.pm2_5;
        if (pm2_5 == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, pm2_5);
        }
        Double pm10 = this.pm10;
        if (pm10 == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, pm10);
        }
        Integer usEpaIndex = this.usEpaIndex;
        if (usEpaIndex == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(usEpaIndex.intValue());
        }
        Integer gbDefraIndex = this.gbDefraIndex;
        if (gbDefraIndex == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(gbDefraIndex.intValue());
        }
        Double aqi = this.aqi;
        if (aqi == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeFlaggedDouble(parcel, 1, aqi);
        }
        // time is a Long: flag 1 then writeLong, or 0 when null; its value is taken at the moment
        // of writing.
        Long time = this.time;
        if (time == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(time.longValue());
        }
        // Booleans are written as a full int, 1 or 0, with no presence flag, since primitives are
        // never null.
        parcel.writeInt(netatmoStatusOk ? (byte) 1 : (byte) 0);
        parcel.writeString(netatmoStatus);
        parcel.writeInt(wuStatusOk ? (byte) 1 : (byte) 0);
        parcel.writeInt(wflStatusOk ? (byte) 1 : (byte) 0);
    }

    /**
     * Builds a report directly. Every argument is stored as given, with no presence masks and no
     * checks, so the caller must pass non-null hourlyForecasts and dailyForecasts. The four list
     * parameters are typed ArrayList, narrower than the List fields they fill.
     */
    public WeatherInfo(Integer version, String cityName, String cityId, Double latitude, Double longitude, Double temp, String tempTendencyCode, Double tempIn, String tempInTendencyCode, Double pressure, String pressureTendencyText, String pressureTendencyCode, Integer humidity, Integer humidityIn, Double windSpeed, Double windDeg, String description, String dayDescription, String icon, ModularIcon modularIcon, ArrayList minutelyForecasts, ArrayList hourlyForecasts, ArrayList dailyForecasts, ArrayList historicalForecasts, Double dewPoint, Double apparentTemp, Double precipIntensity, Double precipIntensityTotal, Double precipProbability, String precipType, Double cloudCover, Double uvIndexDouble, String uvIndexText, Double ozone, Double ozoneConcentration, Double windGust, Double visibility, Double precipHours, Double sunHours, Integer co2, Double moonPhase, Double minTemp, Double maxTemp, Double minApparentTemp, Double maxApparentTemp, Double solarRadiation, String errorMessage, Double co, Double no2, Double so2, Double pm2_5, Double pm10, Integer usEpaIndex, Integer gbDefraIndex, Double aqi, Long time, boolean netatmoStatusOk, String netatmoStatus, boolean wuStatusOk, boolean wflStatusOk) {
        this.version = version;
        this.cityName = cityName;
        this.cityId = cityId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.temp = temp;
        this.tempTendencyCode = tempTendencyCode;
        this.tempIn = tempIn;
        this.tempInTendencyCode = tempInTendencyCode;
        this.pressure = pressure;
        this.pressureTendencyText = pressureTendencyText;
        this.pressureTendencyCode = pressureTendencyCode;
        this.humidity = humidity;
        this.humidityIn = humidityIn;
        this.windSpeed = windSpeed;
        this.windDeg = windDeg;
        this.description = description;
        this.dayDescription = dayDescription;
        this.icon = icon;
        this.modularIcon = modularIcon;
        // The lists are stored by reference, so later changes to a passed ArrayList show up in
        // equals, hashCode, toString and any parcel written afterwards.
        this.minutelyForecasts = minutelyForecasts;
        this.hourlyForecasts = hourlyForecasts;
        this.dailyForecasts = dailyForecasts;
        this.historicalForecasts = historicalForecasts;
        this.dewPoint = dewPoint;
        this.apparentTemp = apparentTemp;
        this.precipIntensity = precipIntensity;
        this.precipIntensityTotal = precipIntensityTotal;
        this.precipProbability = precipProbability;
        this.precipType = precipType;
        this.cloudCover = cloudCover;
        this.uvIndexDouble = uvIndexDouble;
        this.uvIndexText = uvIndexText;
        this.ozone = ozone;
        this.ozoneConcentration = ozoneConcentration;
        this.windGust = windGust;
        this.visibility = visibility;
        this.precipHours = precipHours;
        this.sunHours = sunHours;
        this.co2 = co2;
        this.moonPhase = moonPhase;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        this.minApparentTemp = minApparentTemp;
        this.maxApparentTemp = maxApparentTemp;
        this.solarRadiation = solarRadiation;
        this.errorMessage = errorMessage;
        this.co = co;
        this.no2 = no2;
        this.so2 = so2;
        this.pm2_5 = pm2_5;
        this.pm10 = pm10;
        this.usEpaIndex = usEpaIndex;
        this.gbDefraIndex = gbDefraIndex;
        this.aqi = aqi;
        this.time = time;
        this.netatmoStatusOk = netatmoStatusOk;
        this.netatmoStatus = netatmoStatus;
        this.wuStatusOk = wuStatusOk;
        this.wflStatusOk = wflStatusOk;
    }
}
