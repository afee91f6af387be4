/*
 * Serializable holder for a list of devices, whose equality, hash code and readable toString all
 * derive from that list alone.
 */
package unnamed;

import java.util.List;

@SerializableType
public final class EcowittStationInfo {
    public static final EcowittStationInfoCompanion Companion = new EcowittStationInfoCompanion();
    public static final LazyValue[] childSerializers = {LazyFactory.create(LazyMode.PUBLICATION, new SerializerSupplier((byte) 7))};
    public final List devices;

    /**
     * Bit 0 of i marks whether devices was present; when it is clear the list argument is ignored
     * and EmptyItems.INSTANCE is used, so i = 0 gives the empty default.
     */
    public EcowittStationInfo(int i, List list) {
        if ((i & 1) == 0) {
            this.devices = EmptyItems.INSTANCE;
        } else {
            this.devices = list;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EcowittStationInfo)) {
            return false;
        }
        return BaseKind.areEqual(this.devices, ((EcowittStationInfo) obj).devices);
    }

    @Override
    public final int hashCode() {
        return this.devices.hashCode();
    }

    @Override
    public final String toString() {
        return "EcowittStationInfo(devices=" + this.devices + ")";
    }
}
