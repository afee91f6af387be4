/*
 * Mutable holder for a view's size, padding, alpha and BoundsSource.
 */
package unnamed;

public final class ViewBounds {

    public int width;
    public int height;
    public int padding;
    public int alpha;
    public BoundsSource source;
}
