/*
 * Converts WeatherInfo objects to and from structured data through the serialization library's
 * Encoder and Decoder, using one 60-element descriptor that is built once in the static block. The
 * descriptor fixes each element's name, index and optional flag. childSerializers, deserialize and
 * serialize all refer to elements by those same indices, so the four lists must stay aligned
 * whenever an element is added, removed or moved. deserialize accepts elements in whatever order
 * the decoder reports them, records which indices it saw in two 32-bit masks, and passes the
 * values and masks to the WeatherInfo constructor. serialize writes the required elements
 * unconditionally and writes each optional element only when a check on the encoder passes or the
 * field is non-null.
 */
package unnamed;

import java.util.List;

/**
 * Stateless singleton serializer: callers use INSTANCE, and the same instance is handed to the
 * descriptor so the descriptor can refer back to its own serializer.
 */
public final class WeatherInfoSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block so that, under Java's textual order of static
     * initialization, it is already assigned when the block passes it to the descriptor
     * constructor.
     */
    public static final WeatherInfoSerializer INSTANCE = new WeatherInfoSerializer();
    /**
     * Assigned exactly once, at the end of the static block, and shared by every call of every
     * method here; nothing reassigns it afterwards.
     */
    private static final SerialDescriptor descriptor;

    // Element names in declaration order; the flag marks elements that may be omitted.
    static {
        // The final argument, 60, is the element count and must equal both the number of
        // addElement calls below and the length of the array built in childSerializers; each
        // element's index is its position in this call order, starting with version at 0.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.example.weatherstation.json.WeatherInfo", INSTANCE, 60);
        // Required elements (flag false) are 0, 3, 4, 5, 16, 18 to 23, 56, 58 and 59, fourteen in
        // all, and serialize writes exactly these fourteen without a presence check; every other
        // element is optional and is guarded in serialize.
        serialDescriptor.addElement("version", false);
        serialDescriptor.addElement("cityName", true);
        serialDescriptor.addElement("cityId", true);
        // lat and lon are the serial names, while deserialize keeps them in locals named latitude
        // and longitude and serialize reads them from fields of the same longer names; encoded
        // data uses the names registered here.
        serialDescriptor.addElement("lat", false);
        serialDescriptor.addElement("lon", false);
        serialDescriptor.addElement("temp", false);
        serialDescriptor.addElement("tempTendencyCode", true);
        serialDescriptor.addElement("tempIn", true);
        serialDescriptor.addElement("tempInTendencyCode", true);
        serialDescriptor.addElement("pressure", true);
        serialDescriptor.addElement("pressureTendencyText", true);
        serialDescriptor.addElement("pressureTendencyCode", true);
        serialDescriptor.addElement("humidity", true);
        serialDescriptor.addElement("humidityIn", true);
        serialDescriptor.addElement("windSpeed", true);
        serialDescriptor.addElement("windDeg", true);
        // description is required even though dayDescription, right after it, is optional, so
        // moving or reflagging either one also changes which branch serialize needs for it.
        serialDescriptor.addElement("description", false);
        serialDescriptor.addElement("dayDescription", true);
        serialDescriptor.addElement("icon", false);
        serialDescriptor.addElement("modularIcon", false);
        // Indices 20 to 23 are the four list elements, and all four take their serializers from
        // WeatherInfo.childSerializers rather than from a built-in instance.
        serialDescriptor.addElement("minutelyForecasts", false);
        serialDescriptor.addElement("hourlyForecasts", false);
        serialDescriptor.addElement("dailyForecasts", false);
        serialDescriptor.addElement("historicalForecasts", false);
        serialDescriptor.addElement("dewPoint", true);
        serialDescriptor.addElement("apparentTemp", true);
        serialDescriptor.addElement("precipIntensity", true);
        serialDescriptor.addElement("precipIntensityTotal", true);
        serialDescriptor.addElement("precipProbability", true);
        serialDescriptor.addElement("precipType", true);
        serialDescriptor.addElement("cloudCover", true);
        serialDescriptor.addElement("uvIndexDouble", true);
        serialDescriptor.addElement("uvIndexText", true);
        serialDescriptor.addElement("ozone", true);
        // The serial name keeps the underscore spelling ozone_concentration, while the Java side
        // uses ozoneConcentration; encoded keys come from this string, not from the field name.
        serialDescriptor.addElement("ozone_concentration", true);
        serialDescriptor.addElement("windGust", true);
        serialDescriptor.addElement("visibility", true);
        serialDescriptor.addElement("precipHours", true);
        serialDescriptor.addElement("sunHours", true);
        serialDescriptor.addElement("co2", true);
        serialDescriptor.addElement("moonPhase", true);
        serialDescriptor.addElement("minTemp", true);
        serialDescriptor.addElement("maxTemp", true);
        serialDescriptor.addElement("minApparentTemp", true);
        serialDescriptor.addElement("maxApparentTemp", true);
        serialDescriptor.addElement("solarRadiation", true);
        serialDescriptor.addElement("errorMessage", true);
        serialDescriptor.addElement("co", true);
        serialDescriptor.addElement("no2", true);
        serialDescriptor.addElement("so2", true);
        serialDescriptor.addElement("pm2_5", true);
        serialDescriptor.addElement("pm10", true);
        // us_epa_index and gb_defra_index likewise keep underscore serial names, while the locals
        // and fields are usEpaIndex and gbDefraIndex.
        serialDescriptor.addElement("us_epa_index", true);
        serialDescriptor.addElement("gb_defra_index", true);
        serialDescriptor.addElement("aqi", true);
        serialDescriptor.addElement("time", true);
        // netatmoStatusOk, wuStatusOk and wflStatusOk are required and handled as primitive
        // booleans throughout, so unlike every other element they have no null state.
        serialDescriptor.addElement("netatmoStatusOk", false);
        serialDescriptor.addElement("netatmoStatus", true);
        serialDescriptor.addElement("wuStatusOk", false);
        serialDescriptor.addElement("wflStatusOk", false);
        // Assigned only after all 60 elements have been added, and the class initializer finishes
        // before any method here can read the field, so no caller sees a partial descriptor.
        descriptor = serialDescriptor;
    }
    
    @Override
    public final KSerializer[] childSerializers() {
        // Only slots 20 to 23 are taken from this array; calling getValue creates each lazy
        // serializer on first use and returns the same value afterwards.
        Lazy[] lazyArray = WeatherInfo.childSerializers;
        // The array is created as KSerializer[] even though it is held in an Object[] variable, so
        // the cast on return succeeds; its length must stay at 60 to match the descriptor.
        Object[] cachedResultArray = new KSerializer[60];
        // Slot 0 is nullable although version is a required element: required means the key must
        // appear in the data, and the value may still be null.
        cachedResultArray[0] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        cachedResultArray[1] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        cachedResultArray[2] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        cachedResultArray[3] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[4] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[5] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[6] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        cachedResultArray[7] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[8] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        cachedResultArray[9] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[10] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        cachedResultArray[11] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        cachedResultArray[12] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        cachedResultArray[13] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        cachedResultArray[14] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[15] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[16] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        cachedResultArray[17] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        cachedResultArray[18] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        // ModularIcon has its own serializer, wrapped nullable in the same way as the built-in
        // ones.
        cachedResultArray[19] = BuiltinSerializersKt.getNullable(ModularIconSerializer.INSTANCE);
        // Slot 20 wraps the lazily supplied serializer in getNullable, and so does slot 23, while
        // slots 21 and 22 use the lazy value directly; deserialize and serialize mirror this with
        // nullable calls for 20 and 23 and plain calls for 21 and 22.
        cachedResultArray[20] = BuiltinSerializersKt.getNullable((KSerializer) lazyArray[20].getValue());
        cachedResultArray[21] = lazyArray[21].getValue();
        cachedResultArray[22] = lazyArray[22].getValue();
        cachedResultArray[23] = BuiltinSerializersKt.getNullable((KSerializer) lazyArray[23].getValue());
        cachedResultArray[24] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[25] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[26] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[27] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[28] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[29] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        cachedResultArray[30] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[31] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[32] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        cachedResultArray[33] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[34] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[35] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[36] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[37] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[38] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        // Int slots are 0, 12, 13, 39, 52 and 53, and each one matches an Integer local in
        // deserialize and an IntSerializer call in serialize.
        cachedResultArray[39] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        cachedResultArray[40] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[41] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[42] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[43] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[44] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[45] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[46] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        cachedResultArray[47] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[48] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[49] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[50] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[51] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        cachedResultArray[52] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        cachedResultArray[53] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        cachedResultArray[54] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        // Slot 55, time, is the only Long element, so it pairs with the Long local and with
        // LongSerializer in the other two methods.
        cachedResultArray[55] = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
        // Boolean slots 56, 58 and 59 skip getNullable, matching decodeBooleanElement and
        // encodeBooleanElement in the other methods.
        cachedResultArray[56] = BooleanSerializer.INSTANCE;
        cachedResultArray[57] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        cachedResultArray[58] = BooleanSerializer.INSTANCE;
        cachedResultArray[59] = BooleanSerializer.INSTANCE;
        return (KSerializer[]) cachedResultArray;
    }
    
    @Override
    public final Object deserialize(Decoder decoder) {
        // A local copy of the static descriptor, passed to every decoder call so that indices are
        // resolved against the same 60 elements.
        SerialDescriptor descriptor = WeatherInfoSerializer.descriptor;
        // The composite decoder returned here supplies the element indices; it must be closed with
        // endStructure on the same descriptor once the loop has finished.
        CompositeDecoder decoder2 = decoder.beginStructure(descriptor);
        // The same lazy serializers that childSerializers uses, needed here for elements 20 to 23.
        Lazy[] lazyArray = WeatherInfo.childSerializers;
        boolean hasMore = true;

        // Boxed types let each local start as null until its element arrives; the current value is
        // also handed to the decoder as the previous value if the same element arrives again.
        Integer version = null;
        String cityName = null;
        String cityId = null;
        Double latitude = null;
        Double longitude = null;
        Double temp = null;
        String tempTendencyCode = null;
        Double tempIn = null;
        String tempInTendencyCode = null;
        Double pressure = null;
        String pressureTendencyText = null;
        String pressureTendencyCode = null;
        Integer humidity = null;
        Integer humidityIn = null;
        Double windSpeed = null;
        Double windDeg = null;
        String description = null;
        String dayDescription = null;
        String icon = null;
        ModularIcon modularIcon = null;
        List minutelyForecasts = null;
        List hourlyForecasts = null;
        List dailyForecasts = null;
        List historicalForecasts = null;
        Double dewPoint = null;
        Double apparentTemp = null;
        Double precipIntensity = null;
        Double precipIntensityTotal = null;
        Double precipProbability = null;
        String precipType = null;
        Double cloudCover = null;
        Double uvIndexDouble = null;
        String uvIndexText = null;
        Double ozone = null;
        Double ozoneConcentration = null;
        Double windGust = null;
        Double visibility = null;
        Double precipHours = null;
        Double sunHours = null;
        Integer co2 = null;
        Double moonPhase = null;
        Double minTemp = null;
        Double maxTemp = null;
        Double minApparentTemp = null;
        Double maxApparentTemp = null;
        Double solarRadiation = null;
        String errorMessage = null;
        Double co = null;
        Double no2 = null;
        Double so2 = null;
        Double pm2_5 = null;
        Double pm10 = null;
        Integer usEpaIndex = null;
        Integer gbDefraIndex = null;
        Double aqi = null;
        Long time = null;
        String netatmoStatus = null;
        // The three required booleans start at false and are read with decodeBooleanElement, which
        // takes no previous value.
        boolean netatmoStatusOk = false;
        boolean wuStatusOk = false;
        boolean wflStatusOk = false;
        // Bit i of localBitMask1 is set when element i from 0 to 31 is read, and bit i minus 32 of
        // localBitMask2 covers elements 32 to 59, so only its lowest 28 bits are ever used. For
        // example, element 40 sets bit 8, the value 256, in localBitMask2.
        int localBitMask1 = 0;
        int localBitMask2 = 0;

        // Elements may arrive in any order and an index may arrive more than once; a repeat
        // overwrites the local and sets the same bit again, and because OR-ing a bit that is
        // already set changes nothing, the mask still records each element once.
        while (hasMore) {
            // Yields the descriptor index of the next element, or -1 when the structure has no
            // more elements.
            int decodeElementIndex = decoder2.decodeElementIndex(descriptor);
            switch (decodeElementIndex) {
                // -1 is the only value that ends the loop normally, after which endStructure is
                // called and the object is built.
                case -1:
                    hasMore = false;
                    break;
                case 0:
                    // The local's current value is passed as the previous value, which is null on
                    // a first arrival; bit 1 << 0, the value 1, marks element 0.
                    version = (Integer) decoder2.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, version);
                    localBitMask1 |= 1;
                    break;
                case 1:
                    // cityName is optional, so this case may never run; the local then stays null
                    // and bit 1 << 1, the value 2, stays clear.
                    cityName = (String) decoder2.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, cityName);
                    localBitMask1 |= 2;
                    break;
                case 2:
                    cityId = (String) decoder2.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, cityId);
                    localBitMask1 |= 4;
                    break;
                case 3:
                    // Stored in latitude, the local that matches the serial name lat; bit 1 << 3
                    // is 8.
                    latitude = (Double) decoder2.decodeNullableSerializableElement(descriptor, 3, DoubleSerializer.INSTANCE, latitude);
                    localBitMask1 |= 8;
                    break;
                case 4:
                    longitude = (Double) decoder2.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer.INSTANCE, longitude);
                    localBitMask1 |= 16;
                    break;
                case 5:
                    temp = (Double) decoder2.decodeNullableSerializableElement(descriptor, 5, DoubleSerializer.INSTANCE, temp);
                    localBitMask1 |= 32;
                    break;
                case 6:
                    tempTendencyCode = (String) decoder2.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, tempTendencyCode);
                    localBitMask1 |= 64;
                    break;
                case 7:
                    tempIn = (Double) decoder2.decodeNullableSerializableElement(descriptor, 7, DoubleSerializer.INSTANCE, tempIn);
                    localBitMask1 |= 128;
                    break;
                case 8:
                    tempInTendencyCode = (String) decoder2.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, tempInTendencyCode);
                    localBitMask1 |= 256;
                    break;
                case 9:
                    pressure = (Double) decoder2.decodeNullableSerializableElement(descriptor, 9, DoubleSerializer.INSTANCE, pressure);
                    localBitMask1 |= 512;
                    break;
                case 10:
                    pressureTendencyText = (String) decoder2.decodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, pressureTendencyText);
                    localBitMask1 |= 1024;
                    break;
                case 11:
                    pressureTendencyCode = (String) decoder2.decodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, pressureTendencyCode);
                    localBitMask1 |= 2048;
                    break;
                case 12:
                    humidity = (Integer) decoder2.decodeNullableSerializableElement(descriptor, 12, IntSerializer.INSTANCE, humidity);
                    // Element 12 sets bit 1 << 12, the value 4096.
                    localBitMask1 |= 4096;
                    break;
                case 13:
                    humidityIn = (Integer) decoder2.decodeNullableSerializableElement(descriptor, 13, IntSerializer.INSTANCE, humidityIn);
                    localBitMask1 |= 8192;
                    break;
                case 14:
                    windSpeed = (Double) decoder2.decodeNullableSerializableElement(descriptor, 14, DoubleSerializer.INSTANCE, windSpeed);
                    localBitMask1 |= 16384;
                    break;
                case 15:
                    windDeg = (Double) decoder2.decodeNullableSerializableElement(descriptor, 15, DoubleSerializer.INSTANCE, windDeg);
                    localBitMask1 |= 32768;
                    break;
                case 16:
                    description = (String) decoder2.decodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, description);
                    localBitMask1 |= 65536;
                    break;
                case 17:
                    dayDescription = (String) decoder2.decodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, dayDescription);
                    localBitMask1 |= 131072;
                    break;
                case 18:
                    icon = (String) decoder2.decodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, icon);
                    localBitMask1 |= 262144;
                    break;
                case 19:
                    // Decoded with ModularIconSerializer, the same serializer childSerializers
                    // lists in slot 19.
                    modularIcon = (ModularIcon) decoder2.decodeNullableSerializableElement(descriptor, 19, ModularIconSerializer.INSTANCE, modularIcon);
                    localBitMask1 |= 524288;
                    break;
                case 20:
                    // Nullable decode using the lazily supplied serializer for slot 20; the result
                    // is cast to the raw List type held in minutelyForecasts.
                    minutelyForecasts = (List) decoder2.decodeNullableSerializableElement(descriptor, 20, (KSerializer) lazyArray[20].getValue(), minutelyForecasts);
                    localBitMask1 |= 1048576;
                    break;
                case 21:
                    // Elements 21 and 22 use decodeSerializableElement, which does not check for a
                    // null marker first, so the list serializer itself reads whatever value is
                    // present.
                    hourlyForecasts = (List) decoder2.decodeSerializableElement(descriptor, 21, (KSerializer) lazyArray[21].getValue(), hourlyForecasts);
                    localBitMask1 |= 2097152;
                    break;
                case 22:
                    dailyForecasts = (List) decoder2.decodeSerializableElement(descriptor, 22, (KSerializer) lazyArray[22].getValue(), dailyForecasts);
                    localBitMask1 |= 4194304;
                    break;
                case 23:
                    // Element 23 returns to the nullable decode, like element 20; bit 1 << 23 is
                    // 8388608.
                    historicalForecasts = (List) decoder2.decodeNullableSerializableElement(descriptor, 23, (KSerializer) lazyArray[23].getValue(), historicalForecasts);
                    localBitMask1 |= 8388608;
                    break;
                case 24:
                    dewPoint = (Double) decoder2.decodeNullableSerializableElement(descriptor, 24, DoubleSerializer.INSTANCE, dewPoint);
                    localBitMask1 |= 16777216;
                    break;
                case 25:
                    apparentTemp = (Double) decoder2.decodeNullableSerializableElement(descriptor, 25, DoubleSerializer.INSTANCE, apparentTemp);
                    localBitMask1 |= 33554432;
                    break;
                case 26:
                    precipIntensity = (Double) decoder2.decodeNullableSerializableElement(descriptor, 26, DoubleSerializer.INSTANCE, precipIntensity);
                    localBitMask1 |= 67108864;
                    break;
                case 27:
                    precipIntensityTotal = (Double) decoder2.decodeNullableSerializableElement(descriptor, 27, DoubleSerializer.INSTANCE, precipIntensityTotal);
                    localBitMask1 |= 134217728;
                    break;
                case 28:
                    precipProbability = (Double) decoder2.decodeNullableSerializableElement(descriptor, 28, DoubleSerializer.INSTANCE, precipProbability);
                    localBitMask1 |= 268435456;
                    break;
                case 29:
                    precipType = (String) decoder2.decodeNullableSerializableElement(descriptor, 29, StringSerializer.INSTANCE, precipType);
                    localBitMask1 |= 536870912;
                    break;
                case 30:
                    cloudCover = (Double) decoder2.decodeNullableSerializableElement(descriptor, 30, DoubleSerializer.INSTANCE, cloudCover);
                    localBitMask1 |= 1073741824;
                    break;
                case 31:
                    uvIndexDouble = (Double) decoder2.decodeNullableSerializableElement(descriptor, 31, DoubleSerializer.INSTANCE, uvIndexDouble);
                    // Element 31 sets the last bit of the first mask: 1 << 31 overflows into the
                    // sign bit and reads as -2147483648, which is still a single set bit.
                    localBitMask1 |= -2147483648;
                    break;
                case 32:
                    uvIndexText = (String) decoder2.decodeNullableSerializableElement(descriptor, 32, StringSerializer.INSTANCE, uvIndexText);
                    // From element 32 onward the bits count from zero again in localBitMask2,
                    // because an int holds only 32 flags: element 32 sets bit 0, the value 1.
                    localBitMask2 |= 1;
                    break;
                case 33:
                    ozone = (Double) decoder2.decodeNullableSerializableElement(descriptor, 33, DoubleSerializer.INSTANCE, ozone);
                    localBitMask2 |= 2;
                    break;
                case 34:
                    ozoneConcentration = (Double) decoder2.decodeNullableSerializableElement(descriptor, 34, DoubleSerializer.INSTANCE, ozoneConcentration);
                    localBitMask2 |= 4;
                    break;
                case 35:
                    windGust = (Double) decoder2.decodeNullableSerializableElement(descriptor, 35, DoubleSerializer.INSTANCE, windGust);
                    localBitMask2 |= 8;
                    break;
                case 36:
                    visibility = (Double) decoder2.decodeNullableSerializableElement(descriptor, 36, DoubleSerializer.INSTANCE, visibility);
                    localBitMask2 |= 16;
                    break;
                case 37:
                    precipHours = (Double) decoder2.decodeNullableSerializableElement(descriptor, 37, DoubleSerializer.INSTANCE, precipHours);
                    localBitMask2 |= 32;
                    break;
                case 38:
                    sunHours = (Double) decoder2.decodeNullableSerializableElement(descriptor, 38, DoubleSerializer.INSTANCE, sunHours);
                    localBitMask2 |= 64;
                    break;
                case 39:
                    // co2 is decoded as an Integer, unlike the neighbouring Double readings;
                    // element 39 sets bit 7, the value 128.
                    co2 = (Integer) decoder2.decodeNullableSerializableElement(descriptor, 39, IntSerializer.INSTANCE, co2);
                    localBitMask2 |= 128;
                    break;
                case 40:

                    moonPhase = (Double)decoder2.decodeNullableSerializableElement(descriptor, 40, DoubleSerializer.INSTANCE, moonPhase);
                    localBitMask2 |= 256;
                    break;

                case 41:
                    minTemp = (Double)decoder2.decodeNullableSerializableElement(descriptor, 41, DoubleSerializer.INSTANCE, minTemp);
                    localBitMask2 |= 512;
                    break;
                case 42:
                    maxTemp = (Double)decoder2.decodeNullableSerializableElement(descriptor, 42, DoubleSerializer.INSTANCE, maxTemp);
                    localBitMask2 |= 1024;
                    break;
                case 43:
                    minApparentTemp = (Double)decoder2.decodeNullableSerializableElement(descriptor, 43, DoubleSerializer.INSTANCE, minApparentTemp);
                    localBitMask2 |= 2048;
                    break;
                case 44:
                    maxApparentTemp = (Double)decoder2.decodeNullableSerializableElement(descriptor, 44, DoubleSerializer.INSTANCE, maxApparentTemp);
                    localBitMask2 |= 4096;
                    break;
                case 45:
                    solarRadiation = (Double)decoder2.decodeNullableSerializableElement(descriptor, 45, DoubleSerializer.INSTANCE, solarRadiation);
                    localBitMask2 |= 8192;
                    break;
                case 46:
                    errorMessage = (String)decoder2.decodeNullableSerializableElement(descriptor, 46, StringSerializer.INSTANCE, errorMessage);
                    localBitMask2 |= 16384;
                    break;
                case 47:
                    co = (Double)decoder2.decodeNullableSerializableElement(descriptor, 47, DoubleSerializer.INSTANCE, co);
                    localBitMask2 |= 32768;
                    break;
                case 48:
                    no2 = (Double)decoder2.decodeNullableSerializableElement(descriptor, 48, DoubleSerializer.INSTANCE, no2);
                    localBitMask2 |= 65536;
                    break;
                case 49:
                    so2 = (Double)decoder2.decodeNullableSerializableElement(descriptor, 49, DoubleSerializer.INSTANCE, so2);
                    localBitMask2 |= 131072;
                    break;
                case 50:
                    pm2_5 = (Double)decoder2.decodeNullableSerializableElement(descriptor, 50, DoubleSerializer.INSTANCE, pm2_5);
                    localBitMask2 |= 262144;
                    break;
                case 51:
                    pm10 = (Double)decoder2.decodeNullableSerializableElement(descriptor, 51, DoubleSerializer.INSTANCE, pm10);
                    localBitMask2 |= 524288;
                    break;
                case 52:
                    // Element 52 sets bit 20 of the second mask, the value 1048576, which equals 1
                    // << (52 - 32).
                    usEpaIndex = (Integer)decoder2.decodeNullableSerializableElement(descriptor, 52, IntSerializer.INSTANCE, usEpaIndex);
                    localBitMask2 |= 1048576;
                    break;
                case 53:
                    gbDefraIndex = (Integer)decoder2.decodeNullableSerializableElement(descriptor, 53, IntSerializer.INSTANCE, gbDefraIndex);
                    localBitMask2 |= 2097152;
                    break;
                case 54:
                    aqi = (Double)decoder2.decodeNullableSerializableElement(descriptor, 54, DoubleSerializer.INSTANCE, aqi);
                    localBitMask2 |= 4194304;
                    break;
                case 55:
                    // time is the one element decoded with LongSerializer; element 55 sets bit 23,
                    // the value 8388608.
                    time = (Long)decoder2.decodeNullableSerializableElement(descriptor, 55, LongSerializer.INSTANCE, time);
                    localBitMask2 |= 8388608;
                    break;
                case 56:
                    // Read as a primitive boolean, with no null marker and no previous value; bit
                    // 24, the value 16777216, records that the element was present.
                    netatmoStatusOk = decoder2.decodeBooleanElement(descriptor, 56);
                    localBitMask2 |= 16777216;
                    break;

                case 57:
                    // netatmoStatus is the only optional element that comes after the booleans
                    // begin, which is why its bit, 25, sits between bits 24 and 26 used by two
                    // required booleans.
                    netatmoStatus = (String)decoder2.decodeNullableSerializableElement(descriptor, 57, StringSerializer.INSTANCE, netatmoStatus);
                    localBitMask2 |= 33554432;
                    break;

                case 58:
                    wuStatusOk = decoder2.decodeBooleanElement(descriptor, 58);
                    localBitMask2 |= 67108864;
                    break;

                case 59:
                    wflStatusOk = decoder2.decodeBooleanElement(descriptor, 59);
                    // Element 59 sets bit 27, the value 134217728, the highest bit localBitMask2
                    // ever receives.
                    localBitMask2 |= 134217728;
                    break;

                default:
                    // Any index other than -1 and 0 to 59 is passed to reportUnknownIndex, and
                    // deserialize then returns null instead of a WeatherInfo.
                    ErrorReporter.reportUnknownIndex(decodeElementIndex);
                    return null;
            }
        }

        // Closes the structure opened by beginStructure on the same descriptor, once the loop has
        // ended on -1.
        decoder2.endStructure(descriptor);
        // Arguments follow descriptor order after the two masks; swapping two values of the same
        // type would still compile but would store each in the other's field. Values whose bit is
        // clear are still passed, as null or false.
        return new WeatherInfo(localBitMask1, localBitMask2, version, cityName, cityId, latitude, longitude, temp, tempTendencyCode, tempIn, tempInTendencyCode, pressure, pressureTendencyText, pressureTendencyCode, humidity, humidityIn, windSpeed, windDeg, description, dayDescription, icon, modularIcon, minutelyForecasts, hourlyForecasts, dailyForecasts, historicalForecasts, dewPoint, apparentTemp, precipIntensity, precipIntensityTotal, precipProbability, precipType, cloudCover, uvIndexDouble, uvIndexText, ozone, ozoneConcentration, windGust, visibility, precipHours, sunHours, co2, moonPhase, minTemp, maxTemp, minApparentTemp, maxApparentTemp, solarRadiation, errorMessage, co, no2, so2, pm2_5, pm10, usEpaIndex, gbDefraIndex, aqi, time, netatmoStatusOk, netatmoStatus, wuStatusOk, wflStatusOk);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // obj must be a WeatherInfo; anything else fails this cast with ClassCastException before
        // beginStructure is called, so nothing has been written yet.
        WeatherInfo value = (WeatherInfo) obj;
        SerialDescriptor descriptor = WeatherInfoSerializer.descriptor;
        CompositeEncoder encoder2 = encoder.beginStructure(descriptor);
        // Supplies the lazy serializers for elements 20 to 23, the same ones used by deserialize.
        Lazy[] lazyArray = WeatherInfo.childSerializers;

        // Element 0 is required, so it is written even when version is null, as an explicit null
        // value.
        encoder2.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, value.version);

        // For example, with cityName null and a false check the element is skipped entirely, and
        // when the output is read back by deserialize its bit in localBitMask1 stays clear.
        if (encoder2.e(descriptor) || value.cityName != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.cityName);
        }

        if (encoder2.e(descriptor) || value.cityId != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, value.cityId);
        }

        // Elements 3, 4 and 5 are required and written unconditionally, null values included.
        encoder2.encodeNullableSerializableElement(descriptor, 3, DoubleSerializer.INSTANCE, value.latitude);
        encoder2.encodeNullableSerializableElement(descriptor, 4, DoubleSerializer.INSTANCE, value.longitude);
        encoder2.encodeNullableSerializableElement(descriptor, 5, DoubleSerializer.INSTANCE, value.temp);

        if (encoder2.e(descriptor) || value.tempTendencyCode != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, value.tempTendencyCode);
        }

        if (encoder2.e(descriptor) || value.tempIn != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 7, DoubleSerializer.INSTANCE, value.tempIn);
        }

        if (encoder2.e(descriptor) || value.tempInTendencyCode != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, value.tempInTendencyCode);
        }

        if (encoder2.e(descriptor) || value.pressure != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 9, DoubleSerializer.INSTANCE, value.pressure);
        }

        if (encoder2.e(descriptor) || value.pressureTendencyText != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, value.pressureTendencyText);
        }

        if (encoder2.e(descriptor) || value.pressureTendencyCode != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, value.pressureTendencyCode);
        }

        if (encoder2.e(descriptor) || value.humidity != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 12, IntSerializer.INSTANCE, value.humidity);
        }

        if (encoder2.e(descriptor) || value.humidityIn != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 13, IntSerializer.INSTANCE, value.humidityIn);
        }

        if (encoder2.e(descriptor) || value.windSpeed != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 14, DoubleSerializer.INSTANCE, value.windSpeed);
        }

        if (encoder2.e(descriptor) || value.windDeg != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 15, DoubleSerializer.INSTANCE, value.windDeg);
        }

        // description is required and written without a check, although the optional elements on
        // either side of it are guarded.
        encoder2.encodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, value.description);

        if (encoder2.e(descriptor) || value.dayDescription != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, value.dayDescription);
        }

        encoder2.encodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, value.icon);
        encoder2.encodeNullableSerializableElement(descriptor, 19, ModularIconSerializer.INSTANCE, value.modularIcon);
        // Elements 20 and 23 use nullable encoding, while 21 and 22 use encodeSerializableElement
        // and pass hourlyForecasts and dailyForecasts straight to their list serializers; these
        // four calls must use the same lazy slots as deserialize.
        encoder2.encodeNullableSerializableElement(descriptor, 20, (KSerializer) lazyArray[20].getValue(), value.minutelyForecasts);
        encoder2.encodeSerializableElement(descriptor, 21, (KSerializer) lazyArray[21].getValue(), value.hourlyForecasts);
        encoder2.encodeSerializableElement(descriptor, 22, (KSerializer) lazyArray[22].getValue(), value.dailyForecasts);
        encoder2.encodeNullableSerializableElement(descriptor, 23, (KSerializer) lazyArray[23].getValue(), value.historicalForecasts);

        // From here to element 55 every element is optional and follows the same guard, in index
        // order.
        if (encoder2.e(descriptor) || value.dewPoint != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 24, DoubleSerializer.INSTANCE, value.dewPoint);
        }

        if (encoder2.e(descriptor) || value.apparentTemp != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 25, DoubleSerializer.INSTANCE, value.apparentTemp);
        }

        if (encoder2.e(descriptor) || value.precipIntensity != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 26, DoubleSerializer.INSTANCE, value.precipIntensity);
        }

        if (encoder2.e(descriptor) || value.precipIntensityTotal != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 27, DoubleSerializer.INSTANCE, value.precipIntensityTotal);
        }

        if (encoder2.e(descriptor) || value.precipProbability != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 28, DoubleSerializer.INSTANCE, value.precipProbability);
        }

        if (encoder2.e(descriptor) || value.precipType != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 29, StringSerializer.INSTANCE, value.precipType);
        }

        if (encoder2.e(descriptor) || value.cloudCover != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 30, DoubleSerializer.INSTANCE, value.cloudCover);
        }

        if (encoder2.e(descriptor) || value.uvIndexDouble != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 31, DoubleSerializer.INSTANCE, value.uvIndexDouble);
        }

        if (encoder2.e(descriptor) || value.uvIndexText != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 32, StringSerializer.INSTANCE, value.uvIndexText);
        }

        if (encoder2.e(descriptor) || value.ozone != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 33, DoubleSerializer.INSTANCE, value.ozone);
        }

        if (encoder2.e(descriptor) || value.ozoneConcentration != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 34, DoubleSerializer.INSTANCE, value.ozoneConcentration);
        }

        if (encoder2.e(descriptor) || value.windGust != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 35, DoubleSerializer.INSTANCE, value.windGust);
        }

        if (encoder2.e(descriptor) || value.visibility != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 36, DoubleSerializer.INSTANCE, value.visibility);
        }

        if (encoder2.e(descriptor) || value.precipHours != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 37, DoubleSerializer.INSTANCE, value.precipHours);
        }

        if (encoder2.e(descriptor) || value.sunHours != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 38, DoubleSerializer.INSTANCE, value.sunHours);
        }

        if (encoder2.e(descriptor) || value.co2 != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 39, IntSerializer.INSTANCE, value.co2);
        }

        if (encoder2.e(descriptor) || value.moonPhase != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 40, DoubleSerializer.INSTANCE, value.moonPhase);
        }

        if (encoder2.e(descriptor) || value.minTemp != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 41, DoubleSerializer.INSTANCE, value.minTemp);
        }

        if (encoder2.e(descriptor) || value.maxTemp != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 42, DoubleSerializer.INSTANCE, value.maxTemp);
        }

        if (encoder2.e(descriptor) || value.minApparentTemp != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 43, DoubleSerializer.INSTANCE, value.minApparentTemp);
        }

        if (encoder2.e(descriptor) || value.maxApparentTemp != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 44, DoubleSerializer.INSTANCE, value.maxApparentTemp);
        }

        if (encoder2.e(descriptor) || value.solarRadiation != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 45, DoubleSerializer.INSTANCE, value.solarRadiation);
        }

        if (encoder2.e(descriptor) || value.errorMessage != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 46, StringSerializer.INSTANCE, value.errorMessage);
        }

        if (encoder2.e(descriptor) || value.co != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 47, DoubleSerializer.INSTANCE, value.co);
        }

        if (encoder2.e(descriptor) || value.no2 != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 48, DoubleSerializer.INSTANCE, value.no2);
        }

        if (encoder2.e(descriptor) || value.so2 != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 49, DoubleSerializer.INSTANCE, value.so2);
        }

        if (encoder2.e(descriptor) || value.pm2_5 != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 50, DoubleSerializer.INSTANCE, value.pm2_5);
        }

        if (encoder2.e(descriptor) || value.pm10 != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 51, DoubleSerializer.INSTANCE, value.pm10);
        }

        if (encoder2.e(descriptor) || value.usEpaIndex != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 52, IntSerializer.INSTANCE, value.usEpaIndex);
        }

        if (encoder2.e(descriptor) || value.gbDefraIndex != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 53, IntSerializer.INSTANCE, value.gbDefraIndex);
        }

        if (encoder2.e(descriptor) || value.aqi != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 54, DoubleSerializer.INSTANCE, value.aqi);
        }

        if (encoder2.e(descriptor) || value.time != null) {
            // time is written with LongSerializer, matching the Long that deserialize reads back.
            encoder2.encodeNullableSerializableElement(descriptor, 55, LongSerializer.INSTANCE, value.time);
        }

        // Required booleans 56, 58 and 59 are written as primitives and have no null case to skip.
        encoder2.encodeBooleanElement(descriptor, 56, value.netatmoStatusOk);

        // netatmoStatus is written here, between two required booleans, so that the writes keep
        // index order 56, 57, 58 instead of being grouped with the other optional elements.
        if (encoder2.e(descriptor) || value.netatmoStatus != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 57, StringSerializer.INSTANCE, value.netatmoStatus);
        }

        encoder2.encodeBooleanElement(descriptor, 58, value.wuStatusOk);
        encoder2.encodeBooleanElement(descriptor, 59, value.wflStatusOk);
        // Uses the same descriptor that was passed to beginStructure, after all 60 indices have
        // been handled.
        encoder2.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return rv.c;
    }
}
