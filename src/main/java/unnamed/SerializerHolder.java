/*
 * Supplies the shared ObjectSerializer.INSTANCE, returning the same object on every call.
 */
package unnamed;

public final class SerializerHolder {

    public final CachedResult serializer() {
        return ObjectSerializer.INSTANCE;
    }
}
