/*
 * Immutable record of sensor data built by a serializer-generated constructor whose mask argument
 * must have all eight low bits set (255); there are no optional fields. It does not override
 * equals or hashCode, so two instances compare by identity.
 */
package unnamed;

@SerializableData
public final class EcowittSensorData {
    public static final EcowittSensorDataCompanion Companion = new EcowittSensorDataCompanion();
    public final String id;
    public final String name;
    public final String mac;
    public final String type;
    public final Double lat;
    public final Double lon;
    public final Integer dateZoneId;
    public final Integer stationType;

    public EcowittSensorData(int mSeen0,
                             String id,
                             String name,
                             String mac,
                             String type,
                              Double lat,
                              Double lon,
                              Integer dateZoneId,
                              Integer stationType
    ) {
        if ((mSeen0 & 255) == 255) {
            this.id = id;
            this.name = name;
            this.mac = mac;
            this.type = type;
            this.lat = lat;
            this.lon = lon;
            this.dateZoneId = dateZoneId;
            this.stationType = stationType;
        } else {
            // Any unset bit, e.g. a mask of 127 without stationType, is reported together with the
            // serializer's descriptor.
            CoroutineUtils.throwMissingFields(mSeen0, 255, EcowittSensorDataSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

}
