/*
 * Sets poolSize from the kotlinx.serialization.json.pool.size system property when that property
 * parses as an integer. A missing or unparsable value, or any exception while reading it, gives
 * 0x200000.
 */
package unnamed;

public abstract class PoolSizeConfig {

    public static final int poolSize;

    // A system property may override the default pool size.
    static {
        Integer fallback = null;

        Object val;

        String property;

        try {
            property = System.getProperty("kotlinx.serialization.json.pool.size");

            val = property != null ? kotlin.text.StringsKt.toIntOrNull(property) : null;
        } catch (Throwable e) {
            val = kotlin.ResultKt.createFailure(e);
        }

        Integer configured = (Integer) (val instanceof kotlin.Result.Failure ? fallback : val);
        poolSize = configured != null ? ((int) configured) : 0x200000;
    }
}
