/*
 * Sets a flag once at class load, true only when the named system property equals "true".
 */
package unnamed;

public abstract class DebugFlags {
    public static final boolean disableSfg = kotlin.jvm.internal.Intrinsics.areEqual(System.getProperty("io.ktor.internal.disable.sfg"), "true");
}
