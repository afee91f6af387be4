/*
 * Holds one shared Ktor logger named for the DefaultRequest client plugin.
 */
package unnamed;

public abstract class DefaultRequestLogger {
    public static final org.slf4j.Logger LOGGER;

    static {
        LOGGER = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.DefaultRequest");
    }
}
