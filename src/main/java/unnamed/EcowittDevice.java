/*
 * Immutable record of an Ecowitt device, filled by a serializer-generated constructor whose first
 * argument is a bit mask of the fields present in the input. equals, hashCode and toString all
 * cover the same eight fields in declared order, so equal devices always hash alike.
 */
package unnamed;

@SerializableData
public final class EcowittDevice {
    public static final EcowittDeviceCompanion Companion = new EcowittDeviceCompanion();
    public final int id;
    public final String name;
    public final String mac;
    public final Double lat;
    public final Double lon;
    public final int type;
    public final String dateZoneId;
    public final String stationType;

    /**
     * In mSeen0, bits 0 to 5 (mask 63) cover id through type and must all be set; bit 6 (64)
     * carries dateZoneId and bit 7 (128) carries stationType. A mask of 63 leaves both optional
     * fields null, and 255 sets every field.
     */
    public EcowittDevice(
        int mSeen0,
        int id,
        String name,
        String mac,
        Double lat,
        Double lon,
        int type,
        String dateZoneId,
        String stationType
    ) {
        if (((mSeen0 & 63) == 63)) {
            this.id = id;
            this.name = name;
            this.mac = mac;
            this.lat = lat;
            this.lon = lon;
            this.type = type;
            if (((mSeen0 & 64) == 0)) {
                this.dateZoneId = null;
            } else {
                this.dateZoneId = dateZoneId;
            }

            if (((mSeen0 & 128) == 0)) {
                this.stationType = null;
            } else {
                this.stationType = stationType;
            }

        } else {
            // A mask missing any required bit is rejected, and the error carries the mask and the
            // serializer's descriptor.
            CoroutineUtils.throwMissingFields(mSeen0, 63, EcowittDeviceSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Primitive fields are compared directly and nullable ones through areEqual, stopping at
        // the first difference.
        if (this == other) {
            return true;
        } else if (!(other instanceof EcowittDevice)) {
            return false;
        } else {
            EcowittDevice device = (EcowittDevice)other;
            if (this.id != device.id) {
                return false;
            } else if (!NullChecks.areEqual(this.name, device.name)) {
                return false;
            } else if (!NullChecks.areEqual(this.mac, device.mac)) {
                return false;
            } else if (!NullChecks.areEqual(this.lat, device.lat)) {
                return false;
            } else if (!NullChecks.areEqual(this.lon, device.lon)) {
                return false;
            } else if (this.type != device.type) {
                return false;
            } else if (!NullChecks.areEqual(this.dateZoneId, device.dateZoneId)) {
                return false;
            } else {
                return NullChecks.areEqual(this.stationType, device.stationType);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the same order as equals; a null Double or String
        // adds 0 to the hash.
        int result = ProtoUtil.hashWith(ProtoUtil.hashWith(this.id * 31, this.name, 31), this.mac, 31);
        Double lat = this.lat;
        result = (result + (lat == null ? 0 : lat.hashCode())) * 31;
        Double lon = this.lon;
        result = ((result + (lon == null ? 0 : lon.hashCode())) * 31 + this.type) * 31;
        String dateZoneId = this.dateZoneId;
        result = (result + (dateZoneId == null ? 0 : dateZoneId.hashCode())) * 31;
        String stationType = this.stationType;
        return result + (stationType != null ? stationType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "EcowittDevice(id=" + this.id + ", name=" + this.name + ", mac=" + this.mac + ", lat=" + this.lat + ", lon=" + this.lon + ", type=" + this.type + ", dateZoneId=" + this.dateZoneId + ", stationType=" + this.stationType + ')';
    }
}
