/*
 * Mutable holder for a height, a width and visible and enabled flags.
 */
package unnamed;

public final class SizeFlags {
    public int height;
    public int width;
    public boolean visible;
    public boolean enabled;
}
