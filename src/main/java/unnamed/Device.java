/*
 * Serializable value record for a device with ten fields, exposed through NamedItem as an id and a
 * display name. The constructor takes a seen0 bitmask marking which fields were present and
 * refuses to build the object unless all ten bits are set. equals, hashCode and toString each
 * cover all ten fields in declaration order. CHILD_SERIALIZERS holds one slot per field, and only
 * the modules list has its own lazily created serializer.
 */
package unnamed;

import java.util.List;

@SerializableClass
public final class Device implements NamedItem {
    public static final DeviceCompanion Companion = new DeviceCompanion();
    public static final LazyValue[] CHILD_SERIALIZERS;
    public final String deviceId;
    public final String deviceName;
    public final Integer altitude;
    public final String city;
    public final String country;
    public final String timezone;
    public final Double latitude;
    public final Double longitude;
    public final List modules;
    public final boolean isNearest;

    static {
        // One slot per field in declaration order; null slots use no dedicated child serializer.
        // Slot 8 is modules, created on first use in PUBLICATION mode.
        LazyValue[] lazyArr = new LazyValue[10];
        lazyArr[0] = null;
        lazyArr[1] = null;
        lazyArr[2] = null;
        lazyArr[3] = null;
        lazyArr[4] = null;
        lazyArr[5] = null;
        lazyArr[6] = null;
        lazyArr[7] = null;
        lazyArr[8] = ScopeUtilsKt.lazy(LazyMode.PUBLICATION, new SerializerSupplier((byte) 5));
        lazyArr[9] = null;
        CHILD_SERIALIZERS = lazyArr;
    }

    public Device(int seen0, String deviceId, String deviceName, Integer altitude, String city, String country, String timezone, Double latitude, Double longitude, List modules, boolean isNearest) {
        // All ten fields are required
        if (1023 != (seen0 & 1023)) {
            CoroutineUtils.throwMissingFields(seen0, 1023, DeviceSerializer.INSTANCE.getDescriptor());
            // Execution gets here only if throwMissingFields returns without throwing, and this
            // makes the branch end abruptly whatever happens.
            throw null;
        } else {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.altitude = altitude;
            this.city = city;
            this.country = country;
            this.timezone = timezone;
            this.latitude = latitude;
            this.longitude = longitude;
            this.modules = modules;
            this.isNearest = isNearest;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Device)) {
            return false;
        } else {
            Device device = (Device) obj;
            // Fields are compared in declaration order, and the first mismatch returns false.
            // Nullable fields go through CompareUtils.areEqual, while isNearest is compared
            // directly as a primitive.
            if (!CompareUtils.areEqual(this.deviceId, ((Device) obj).deviceId)) {
                return false;
            } else if (!CompareUtils.areEqual(this.deviceName, device.deviceName)) {
                return false;
            } else if (!CompareUtils.areEqual(this.altitude, device.altitude)) {
                return false;
            } else if (!CompareUtils.areEqual(this.city, device.city)) {
                return false;
            } else if (!CompareUtils.areEqual(this.country, device.country)) {
                return false;
            } else if (!CompareUtils.areEqual(this.timezone, device.timezone)) {
                return false;
            } else if (!CompareUtils.areEqual(this.latitude, device.latitude)) {
                return false;
            } else if (!CompareUtils.areEqual(this.longitude, device.longitude)) {
                return false;
            } else if (!CompareUtils.areEqual(this.modules, device.modules)) {
                return false;
            } else {
                return this.isNearest == device.isNearest;
            }
        }
    }

    @Override
    public final String getId() {
        return this.deviceId;
    }

    @Override
    public final String getName() {
        return this.deviceName;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 31 and adds the next field's hash, with null
        // counting as 0. The deviceName and modules steps are delegated to ProtoUtil helpers.
        int hc = ProtoUtil.mixHash(this.deviceId.hashCode() * 31, this.deviceName, 31);
        Integer i = this.altitude;
        int hc1 = (hc + (i == null ? 0 : i.hashCode())) * 31;
        String s = this.city;
        int hc2 = (hc1 + (s == null ? 0 : s.hashCode())) * 31;
        String c = this.country;
        int hc3 = (hc2 + (c == null ? 0 : c.hashCode())) * 31;
        String t = this.timezone;
        int hc4 = (hc3 + (t == null ? 0 : t.hashCode())) * 31;
        Double l = this.latitude;
        int l1 = (hc4 + (l == null ? 0 : l.hashCode())) * 31;
        Double l2 = this.longitude;
        int l3 = (l1 + (l2 != null ? l2.hashCode() : 0)) * 31;
        int m = ProtoUtil.mixListHash(this.modules, l3, 31);
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so this
        // matches hashing isNearest as a Boolean.
        return m + (this.isNearest ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Device(id=");
        sb.append(this.deviceId);
        sb.append(", name=");
        sb.append(this.deviceName);
        sb.append(", altitude=");
        sb.append(this.altitude);
        sb.append(", city=");
        sb.append(this.city);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", timezone=");
        sb.append(this.timezone);
        sb.append(", latitude=");
        // Latitude, the longitude label and value, and the modules label are all passed to
        // ParcelHelper.appendPair, so modules is appended straight after this call.
        ParcelHelper.appendPair(sb, this.latitude, ", longitude=", this.longitude, ", modules=");
        sb.append(this.modules);
        sb.append(", isNearest=");
        sb.append(this.isNearest);
        sb.append(")");
        return sb.toString();
    }
}
