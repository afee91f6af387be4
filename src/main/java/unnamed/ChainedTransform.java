/*
 * Wraps a transform together with a block, collapsing nested chains so that source holds the
 * transform found beneath any ChainedTransform passed in.
 */
package unnamed;

public final class ChainedTransform implements Transform {

    public final Transform source;
    public final Block transform;

    public ChainedTransform(final Transform base, final Block transform) {
        // Calling getClass() on base throws a NullPointerException straight away if base is null.
        base.getClass();
        this.transform = transform;
        Transform root;
        // Always points at the innermost transform, never at another chain.
        if (base instanceof ChainedTransform) {
            root = ((ChainedTransform) base).source;
        } else {
            root = base;
        }

        this.source = root;
    }
}
