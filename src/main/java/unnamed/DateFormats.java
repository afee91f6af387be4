/*
 * Holds shared constants: a UTC time zone, and a US-locale formatter for yyyy-MM-dd'T'HH:mm:ss'Z'
 * timestamps.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public  abstract class DateFormats {
    public final static TimeZone utcZone = TimeZone.getTimeZone("UTC");
    public static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
}
