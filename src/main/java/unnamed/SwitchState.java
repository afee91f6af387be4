/*
 * Saved view state that adds one enabled flag to what ParcelableState stores. The flag travels
 * through a Parcel as the int 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SwitchState extends ParcelableState {
    public static final Parcelable.Creator<SwitchState> CREATOR;

    static {
        CREATOR = new StateCreator((byte) 29);
    }

    public boolean enabled;

    public SwitchState(Parcel parcel) {
        super(parcel, 0);
        // The flag is read after the superclass state, in the same order writeToParcel writes it.
        // Any int other than 1 reads back as false.
        enabled = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The flag is written after super.writeToParcel, so it lands at the position the Parcel
        // constructor reads.
        parcel.writeInt(enabled ? 1 : 0);
    }

    public SwitchState() {}
}
