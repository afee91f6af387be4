/*
 * Value that writes itself to a Parcel as numbered fields inside one object header. Origin is
 * field 1, the two flags are fields 2 and 3, the first id array is 4, count is 5 and the second id
 * array is 6. CREATOR rebuilds instances from parcels, so these field numbers must stay in step
 * with its reader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlexibleParcel extends ParcelBase {

    public final Origin origin;

    public final boolean visible;

    public final boolean clickable;

    public final int[] firstIds;

    public final int count;

    public final int[] secondIds;

    public FlexibleParcel(final Origin origin, final boolean visible, final boolean clickable, final int[] firstIds, final int count, final int[] secondIds) {
        this.origin = origin;
        this.visible = visible;
        this.clickable = clickable;
        this.firstIds = firstIds;
        this.count = count;
        this.secondIds = secondIds;
    }

    public static final Parcelable.Creator<FlexibleParcel> CREATOR = new ParcelCreator((byte) 1);

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeParcelable(dest, 1, origin, flags);
        // Fixed-size fields write a header with size 4 before the int itself, and booleans are
        // stored as 1 or 0.
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt((visible ? 1 : 0));
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt((clickable ? 1 : 0));
        int[] firstArray = this.firstIds;
        // A null array is skipped entirely, so field 4 is absent from the parcel rather than
        // written as empty; field 6 works the same way.
        if (firstArray != null) {
            int arrayHeader = ParcelWriter.beginObjectHeader(dest, 4);
            dest.writeIntArray(firstArray);
            ParcelWriter.finishObjectHeader(dest, arrayHeader);
        }

        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(this.count);
        int[] secondArray = this.secondIds;
        if (secondArray != null) {
            int arrayHeader = ParcelWriter.beginObjectHeader(dest, 6);
            dest.writeIntArray(secondArray);
            ParcelWriter.finishObjectHeader(dest, arrayHeader);
        }
        // The header opened at the start is closed last, after every field.
        ParcelWriter.finishObjectHeader(dest, header);
    }
}
