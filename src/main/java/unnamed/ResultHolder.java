/*
 * Holds one reference to a CachedResult, fixed at construction.
 */
package unnamed;

public final class ResultHolder {
    public final CachedResult result;

    public ResultHolder(CachedResult cachedResult) {
        this.result = cachedResult;
    }
}
