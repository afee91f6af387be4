/*
 * Encodes a collection by opening a collection structure sized by collectionSize, writing each
 * element at its index with the shared element serializer, then closing the structure. Decoding
 * reads one nullable element per index and hands it to mergeBoxedElement, which throws unless a
 * subclass overrides it.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractCollectionSerializer extends AbstractListSerializer {
    public final CachedResult elementSerializer;

    public AbstractCollectionSerializer(CachedResult eSerializer) {
        this.elementSerializer = eSerializer;
    }

    @Override
    public void readElement(StructDecoder decoder, int index, Object builder) {
        Object element = decoder.decodeNullableSerializableElement(getDescriptor(), index, elementSerializer, null);
        mergeBoxedElement(index, builder, element);
    }

    public void mergeBoxedElement(int index, Object builder, Object element) {
        throw new IllegalStateException("This method lead to boxing and must not be used, use Builder.append instead");
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        int size = collectionSize(value);
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginCollection(descriptor, size);
        Iterator iterator = iteratorOf(value);
        // Exactly size elements are pulled, so the iterator must yield at least
        // collectionSize(value) items or next() fails.
        for (int j = 0; j < size; j++) {
            composite.encodeSerializableElement(getDescriptor(), j, elementSerializer, iterator.next());
        }
        composite.endStructure(descriptor);
    }
}
