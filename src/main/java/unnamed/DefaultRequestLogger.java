package unnamed;

public abstract class DefaultRequestLogger {
    /**
     * Created once when the class loads; every user shares this logger.
     */
    public static final lw0 LOGGER;

    static {
        LOGGER = es0.a("io.ktor.client.plugins.DefaultRequest");
    }
}
