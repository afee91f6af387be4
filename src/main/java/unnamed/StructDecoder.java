/*
 * Reads the elements of one structure, each addressed by its descriptor and element index.
 * AbstractCollectionSerializer.readElement, for example, passes the collection's descriptor, the
 * index and an element serializer.
 */
package unnamed;

public interface StructDecoder {
    LocationTracker getSerializersModule();

    void endStructure(SerialDescriptor serialDescriptor);

    int decodeElementIndex(SerialDescriptor serialDescriptor);

    boolean decodeBoolean(SerialDescriptor serialDescriptor, int i);

    byte decodeByte(PrimitiveDescriptor serialDescriptor, int i);

    short decodeShort(PrimitiveDescriptor serialDescriptor, int i);

    char decodeChar(PrimitiveDescriptor serialDescriptor, int i);

    int decodeInt(SerialDescriptor serialDescriptor, int i);

    long decodeLong(SerialDescriptor serialDescriptor, int i);

    float decodeFloat(SerialDescriptor serialDescriptor, int i);

    double decodeDouble(SerialDescriptor serialDescriptor, int i);

    String decodeString(SerialDescriptor serialDescriptor, int i);

    Decoder decodeInline(PrimitiveDescriptor serialDescriptor, int i);

    Object decodeSerializableElement(SerialDescriptor serialDescriptor, int i, CachedResult deserializer, Object obj);

    /**
     * AbstractCollectionSerializer passes null as the last argument and hands the returned element
     * to mergeBoxedElement.
     */
    Object decodeNullableSerializableElement(SerialDescriptor serialDescriptor, int i, CachedResult deserializer, Object obj);
}
