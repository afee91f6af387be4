/*
 * Creates and caches one Backend per backend name. ClientSettingsBuilder finds the factory for a
 * name, and BackendConfig supplies the context and clocks that each backend is built with.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendProvider {
    public final HashMap backends = new HashMap();
    public final ClientSettingsBuilder builder;
    public final BackendConfig config;

    public BackendProvider(Context context, BackendConfig backendConfig) {
        this.builder = new ClientSettingsBuilder(context);
        this.config = backendConfig;
    }

    /**
     * Lookup and creation both run under the instance lock, so concurrent callers asking for the
     * same name get the same Backend. A name with no factory returns null and caches nothing, so a
     * later call repeats the factory lookup.
     */
    public final Backend getOrCreateBackend(String str) {
        Backend backend;
        synchronized (this) {
            if (!this.backends.containsKey(str)) {
                CctBackendFactory factory = this.builder.getFactory(str);
                if (factory == null) {
                    return null;
                }
                BackendConfig config = this.config;
                // The backend context combines the configured context, wall clock and monotonic
                // clock with the requested name.
                backend = factory.create(new BackendContext((Context) config.context, (ClockSource) config.wallClock, (ClockSource) config.monotonicClock, str));
                this.backends.put(str, backend);
            } else {
                backend = (Backend) this.backends.get(str);
            }
        }
        return backend;
    }
}
