/*
 * A map key that compares its LocationRequest2 by reference, so two distinct requests with equal
 * contents stay separate keys.
 */
package unnamed;

public final class IdentityKey {
    public final LocationRequest2 identity;

    public IdentityKey(LocationRequest2 identity) {
        this.identity = identity;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IdentityKey)) return false;
        IdentityKey that = (IdentityKey) other;
        LocationRequest2 ident = that.identity;
        return this.identity == ident;
    }

    @Override
    public final int hashCode() {
        // identityHashCode matches the == test in equals. The constant only offsets the result.
        int result = System.identityHashCode(this.identity);
        return result * 31 + 1237763640;
    }
}
