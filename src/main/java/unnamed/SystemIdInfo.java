/*
 * Value record of a work spec id, a generation and a system id, with field-by-field equals and
 * hashCode and a readable toString.
 */
package unnamed;

public final class SystemIdInfo {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        // getClass() throws NullPointerException on a null workSpecId before anything is stored,
        // so the field is never null and hashCode can call it directly.
        workSpecId.getClass();
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SystemIdInfo)) return false;
        SystemIdInfo that = (SystemIdInfo) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.workSpecId, that.workSpecId)) return false;
        if (this.generation != that.generation) return false;
        return this.systemId == that.systemId;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination: with a workSpecId hash h, generation 2 and systemId
        // 7 the result is (31 * h + 2) * 31 + 7.
        int result = workSpecId.hashCode();
        result = 31 * result + generation;
        return 31 * result + systemId;
    }

    @Override
    public final String toString() {
        // Produces text such as SystemIdInfo(workSpecId=abc, generation=2, systemId=7).
        StringBuilder sb = new StringBuilder();
        sb.append("SystemIdInfo(workSpecId=").append(workSpecId);
        sb.append(", generation=").append(generation);
        sb.append(", systemId=").append(systemId).append(')');
        return sb.toString();
    }
}
