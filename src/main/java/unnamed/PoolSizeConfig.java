package unnamed;

/**
 * Reads an optional system property once at class load to set poolSize.
 */
public abstract class PoolSizeConfig {

    public static final int poolSize;

    // A system property may override the default pool size.
    static {
        Integer fallback = null;

        Object val;

        String property;

        try {
            property = System.getProperty("kotlinx.serialization.json.pool.size");

            val = property != null ? NumberParser.parseInt(property) : null;
        } catch (Throwable e) {
            val = new FailedResult(e);
        }

        Integer configured = (Integer) (val instanceof FailedResult ? fallback : val);
        // A missing property, failed parse or null result leaves configured null, so the size
        // becomes 0x200000, which is 2,097,152.
        poolSize = configured != null ? ((int) configured) : 0x200000;
    }
}
