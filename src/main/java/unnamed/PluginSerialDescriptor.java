/*
 * Descriptor of ENUM kind whose element descriptors are built lazily on first use. It compares
 * equal to any TypeDescriptor of ENUM kind with the same serial name and element names, and its
 * hash likewise comes from the name and element names rather than identity.
 */
package unnamed;

public final class PluginSerialDescriptor extends GeneratedDescriptor {
    public final SpecialKind kind = SpecialKind.ENUM;
    public final SynchronizedLazy elementDescriptors;

    public PluginSerialDescriptor(String str, int i) {
        super(str, null, i);
        this.elementDescriptors = new SynchronizedLazy(new ElementDescriptorsInitializer(i, str, this));
    }

    @Override
    public final BaseKind getKind() {
        return this.kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof TypeDescriptor)) {
            return false;
        }
        TypeDescriptor typeDescriptor = (TypeDescriptor) obj;
        return typeDescriptor.getKind() == SpecialKind.ENUM && serialName.equals(typeDescriptor.getSerialName()) && BaseKind.areEqual(DescriptorUtils.elementNames(this), DescriptorUtils.elementNames(typeDescriptor));
    }

    @Override
    public final int hashCode() {
        // Combines the name hash with a 31-based fold over the strings from ContainerIterator,
        // null counted as 0: for names a and b, i = (31 + hash(a)) * 31 + hash(b), and the result
        // is hash(serialName) * 31 + i.
        int hashCode = serialName.hashCode();
        ContainerIterator containerIterator = new ContainerIterator(this);
        int i = 1;
        while (containerIterator.hasNext()) {
            String str = (String) containerIterator.next();
            i = (i * 31) + (str != null ? str.hashCode() : 0);
        }
        return (hashCode * 31) + i;
    }

    @Override
    public final TypeDescriptor getElementDescriptor(int i) {
        // The first call initializes the lazy array; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        return ((TypeDescriptor[]) this.elementDescriptors.getValue())[i];
    }

    @Override
    public final String toString() {
        return JoinUtils.joinToString(new DescriptorSequence(this, (byte) 2), ", ", serialName.concat("("), ")", null, 56);
    }
}
