package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrying a byte array, a flag and a string, written as one headered object whose
 * fields are numbered 1 to 3.
 */
public final class ParcelableBlob
    extends AbstractParcelable
{

    public final byte[] data;

    public final boolean flag;

    public final String text;

    public static final Parcelable.Creator<ParcelableBlob> CREATOR = new WeatherInfoCreator((byte) 24);

    public ParcelableBlob(byte[] data, boolean flag, String text)
    {
        this.data = data;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int start = CommonUtils.beginObjectHeader(parcel, 20293);
        byte bytes[] = data;
        // A null array is skipped, so field 1 is left out rather than written empty.
        if (bytes != null)
        {
            int iStart = CommonUtils.beginObjectHeader(parcel, 1);
            parcel.writeByteArray(bytes);
            CommonUtils.endObjectHeader(parcel, iStart);
        }

        // The header for field 2 declares a 4-byte payload, which is the int holding the flag as 1
        // or 0.
        CommonUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(flag ? 1 : 0);

        CommonUtils.writeString(parcel, 3, text);

        CommonUtils.endObjectHeader(parcel, start);
    }
}
