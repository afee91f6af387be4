/*
 * Serializes EcowittStationInfo, a structure with a single element, devices: a nullable list whose
 * serializer is taken lazily from EcowittStationInfo.childSerializers. The descriptor is built
 * once in the static initializer and shared by deserialize, serialize and getDescriptor.
 */
package unnamed;

import java.util.List;

public final class EcowittStationInfoSerializer implements GeneratedTypeSerializer {
    public static final EcowittStationInfoSerializer INSTANCE;
    private static final TypeDescriptor descriptor;

    static {
        EcowittStationInfoSerializer serializer = new EcowittStationInfoSerializer();
        INSTANCE = serializer;
        GeneratedDescriptor descriptor2 = new GeneratedDescriptor("com.zenlanix.weatherstation.ecowitt.EcowittStationInfo", serializer, 1);
        // Passing true marks devices as an element the input may omit; deserialize records whether
        // it was present in a bitmask.
        descriptor2.addElement("devices", true);
        descriptor = descriptor2;
    }

    @Override
    public final CachedResult[] childSerializers() {
        return new CachedResult[]{(CachedResult) EcowittStationInfo.childSerializers[0].getValue()};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        decoder.getClass();
        TypeDescriptor descriptor2 = descriptor;
        StructDecoder beginStructure = decoder.beginStructure(descriptor2);
        LazyValue[] lazyArr = EcowittStationInfo.childSerializers;
        List list = null;
        int i = 0;
        boolean z2 = true;
        // Reads element indexes until -1 ends the structure. Index 0 decodes devices and sets bit
        // 0, so input with devices gives mask 1 and input without it gives 0. Any other index is
        // reported, and deserialize returns null without ending the structure.
        while (z2) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex == -1) {
                z2 = false;
            } else if (decodeElementIndex == 0) {
                // The current list is passed as the previous value, so a repeated devices key is
                // decoded with the earlier value available.
                list = (List) beginStructure.decodeNullableSerializableElement(descriptor2, 0, (CachedResult) lazyArr[0].getValue(), list);
                i |= 1;
            } else {
                ErrorReporter.reportUnknownIndex(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(descriptor2);
        return new EcowittStationInfo(i, list);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        EcowittStationInfo ecowittStationInfo = (EcowittStationInfo) obj;
        encoder.getClass();
        ecowittStationInfo.getClass();
        List list = ecowittStationInfo.devices;
        TypeDescriptor descriptor2 = descriptor;
        StructEncoder beginStructure = encoder.beginStructure(descriptor2);
        LazyValue[] lazyArr = EcowittStationInfo.childSerializers;
        boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2);
        // Skips devices when it equals the empty list, unless the encoder asks for defaults to be
        // written; a null list is still written.
        if (shouldEncodeElementDefault || !ObjectSupport.areEqual(list, EmptyListValue.INSTANCE)) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 0, (CachedResult) lazyArr[0].getValue(), list);
        }
        beginStructure.endStructure(descriptor2);
    }

    @Override
    public final CachedResult[] typeParametersSerializers() {
        return CoroutineUtils.EMPTY;
    }
}
