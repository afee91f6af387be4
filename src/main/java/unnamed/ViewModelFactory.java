/*
 * Bundles reflective view model creation with two static helpers. The create overloads instantiate
 * a class through its declared no-arg constructor, and the overload that takes FactoryExtras
 * ignores the extras. parseTlsVersion maps Java protocol names to TlsProtocolVersion values. merge
 * combines two MergeableMaps, copying the target first when it is not mutable. isValid returns
 * false for every input.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.AbstractMap;

public class ViewModelFactory implements ModelFactory {
    public static ViewModelFactory instance;

    public boolean isValid(CharSequence cs) {
        return false;
    }

    @Override
    public ViewModelBase create(Class type) {
        try {
            // Only a declared zero-argument constructor is looked up. A class without one, or one
            // that is abstract or inaccessible, goes to ErrorReporter2.failCreation with the type
            // and cause.
            Constructor constor = type.getDeclaredConstructor(new Class[]{});
            Object instance = constor.newInstance();
            return (ViewModelBase) instance;
        } catch (NoSuchMethodException e) {
            ErrorReporter2.failCreation("Cannot create an instance of ", type, e);
        } catch (InstantiationException e) {
            ErrorReporter2.failCreation("Cannot create an instance of ", type, e);
        } catch (IllegalAccessException e) {
            ErrorReporter2.failCreation("Cannot create an instance of ", type, e);
        } catch (InvocationTargetException e) {
            // Propagated unchanged, without being declared.
            throw sneakyThrow(e);
        }
        // This is reached only if failCreation returns instead of throwing.
        return null;
    }

    public final static TlsProtocolVersion parseTlsVersion(String javaName) {
        switch (javaName) {
            case "TLSv1.3":
                return TlsProtocolVersion.TLS_1_3;
            case "TLSv1.2":
                return TlsProtocolVersion.TLS_1_2;
            case "TLSv1.1":
                return TlsProtocolVersion.TLS_1_1;
            case "TLSv1":
                return TlsProtocolVersion.TLS_1_0;
            case "SSLv3":
                return TlsProtocolVersion.SSL_3_0;
        }
        // Any name outside the five known ones, such as "TLSv1.4", is reported with the name
        // appended, and null is returned if fail returns.
        ErrorReporter.fail("Unexpected TLS version: ".concat(javaName));
        return null;
    }

    @Override
    public ViewModelBase create(Class cls0, FactoryExtras extras) {
        return create(cls0);
    }

    public final static MergeableMap merge(Object maps, Object others) {
        MergeableMap target = (MergeableMap) maps;
        MergeableMap source = (MergeableMap) others;
        if (!source.isEmpty()) {
            // A non-mutable target is never written. An empty one is swapped for a new
            // MergeableMap, and a non-empty one for a new map built from it and marked mutable. If
            // the source is empty, the target is returned as is.
            if (!target.mutable) {
                if (target.isEmpty()) {
                    target = new MergeableMap();
                } else {
                    target = new MergeableMap(target);
                    target.mutable = true;
                }
            }
            target.checkMutable();
            AbstractMap map = source;
            if (!map.isEmpty()) {
                target.putAll(map);
            }
        }

        return target;
    }

    /**
     * Type erasure turns the cast into a no-op, so a checked exception is thrown without a throws
     * clause. The return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
