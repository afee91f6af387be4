/*
 * Immutable pair of a nullable Boolean and an ItemKind with value equality: two pairs are equal
 * when their flags match via CompareUtils.areEqual and their kinds are the same reference.
 */
package unnamed;

public final class BoolKindPair {
    public final Boolean flag;
    public final ItemKind kind;

    public BoolKindPair(Boolean flag, ItemKind kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BoolKindPair) {
            BoolKindPair pair = (BoolKindPair) obj;
            if (CompareUtils.areEqual(this.flag, pair.flag) && this.kind == pair.kind) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Boolean bl = this.flag;
        // Nulls hash as 0, and 961 is 31 squared; with both parts null the result is (0 + 0) * 961
        // = 0.
        int hc = (bl != null ? bl.hashCode() : 0) * 961;
        ItemKind c = this.kind;
        return (hc + (c != null ? c.hashCode() : 0)) * 961;
    }
}
