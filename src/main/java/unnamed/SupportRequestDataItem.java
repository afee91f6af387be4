package unnamed;

/**
 * Item for a support request: a code, an int header, a value and a checked flag that starts as
 * true. equals and hashCode both use all four fields, so changing checked while the item is a hash
 * key or set member changes its hash.
 */
public final class SupportRequestDataItem {

    public final String code;
    public boolean checked;
    public final String value;
    public final int header;

    public SupportRequestDataItem(String code, int name, String value) {
        // A null value fails here with a NullPointerException; code is stored without a check.
        value.getClass();
        this.checked = true;
        this.header = name;
        this.code = code;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SupportRequestDataItem) {
                SupportRequestDataItem other = (SupportRequestDataItem) obj;
                // The cheap boolean and int fields are compared first, and the string comparisons
                // run only when both match.
                if ((this.checked == other.checked) && (this.header == other.header)) {
                    String s = this.code;
                    String s1 = other.code;
                    if (s.equals(s1)) {
                        String s2 = this.value;
                        String s3 = other.value;
                        if (Intrinsics.areEqual(s2, s3)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flag
        // hashes as a Boolean would.
        int i = this.checked ? 1231 : 1237;
        int j = HashUtil.combine(((i * 31) + this.header) * 31, this.code, 31);
        return this.value.hashCode() + j;
    }

    @Override
    public final String toString() {
        return "SupportRequestDataItem(checked=" + this.checked + ", header=" + this.header + ", code=" + this.code + ", value=" + this.value + ')';
    }
}
