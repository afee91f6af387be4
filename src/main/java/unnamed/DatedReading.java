/*
 * Holds a numeric reading with its date text, plus a Date that both constructors parse from that
 * text with DateFormats.isoFormat. The constructor taking a seen mask first checks that both
 * fields were supplied. Parse failures leave either constructor as the original checked exception
 * through sneakyThrow.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Only dateText and value go into a parcel. Date is always reparsed from dateText, so dateText
 * must match DateFormats.isoFormat.
 */
@dm1
public final class DatedReading implements Parcelable {
   public final Date date;
   public final String dateText;
   public final double value;
   public static final DatedReadingCompanion Companion = new DatedReadingCompanion();
   public static final Parcelable.Creator<DatedReading> CREATOR = new ParcelableCreator((byte) 19);

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.dateText);
      dest.writeDouble(this.value);
   }

   public DatedReading(double value, String dateText) {
      try {
         this.dateText = dateText;
         this.value = value;
         // Parsed after both fields are assigned; a ParseException means no object is created.
         this.date = DateFormats.isoFormat.parse(this.dateText);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public DatedReading(int seen, String dateText, double value) {
      try {
         // Both low bits of seen must be set. E.g. seen = 1 fails the test, and rv.J0 receives the
         // mask, the expected 3 and the serializer descriptor. If J0 returns, throw null ends the
         // constructor with a NullPointerException.
         if (3 != (seen & 3)) {
            rv.J0(seen, 3, DatedReadingSerializer.INSTANCE.getDescriptor());
            throw null;
         }

         this.dateText = dateText;
         this.value = value;
         this.date = DateFormats.isoFormat.parse(this.dateText);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception (such as a date ParseException) without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown unchanged; the
      // return type only lets callers write throw.
      throw (T) thrown;
   }
}
