/*
 * Declares DEFAULT_VALUE, a static int set to 0 in the static initializer.
 */
package unnamed;

public abstract class ConstantsBase extends AbstractConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
