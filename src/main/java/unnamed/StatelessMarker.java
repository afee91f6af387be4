/*
 * Marker class whose instances all equal one another, with a constant hash taken from the class
 * object.
 */
package unnamed;

public final class StatelessMarker {
    public static final StatelessMarker INSTANCE = new StatelessMarker();

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof StatelessMarker;
    }

    @Override
    public final int hashCode() {
        return StatelessMarker.class.hashCode();
    }
}
