package unnamed;

/**
 * Lifecycle states; compareTo follows this declaration order, from DESTROYED up.
 */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    private LifecycleState() {
    }
}
