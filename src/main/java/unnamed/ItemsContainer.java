/*
 * Serializable wrapper around an array of sensor readings, where that single field is required.
 */
package unnamed;

@SerializableType
public final class ItemsContainer {
    public static final ItemsContainerCompanion Companion = new ItemsContainerCompanion();
    public static final LazyValue[] childSerializers = {LazyFactory.create(LazyMode.PUBLICATION, new ElementSerializerSupplier((byte) 1))};
    public final EcowittSensorData[] items;

    public ItemsContainer(int i, EcowittSensorData[] ecowittSensorDataArr) {
        // Bit 0 of i must be set; otherwise the missing field is reported and the constructor
        // never returns normally.
        if (1 != (i & 1)) {
            CoroutineUtils.reportMissingFields(i, 1, ItemsContainerSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.items = ecowittSensorDataArr;
    }
}
