/*
 * Deserializes a collection by opening a structure on the decoder, reading indexed elements into a
 * builder until the decoder reports no more, then closing the structure and building the result.
 * Subclasses supply readElement; the other hooks create, measure and finish the builder or expose
 * a collection's size and iterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractListSerializer implements CachedResult {
    @Override // unnamed.CachedResult
    public Object deserialize(Encoder2 decoder) {
        // getClass() throws NullPointerException on a null decoder before any reading starts.
        decoder.getClass();
        return readCollection(decoder);
    }

    public final Object readCollection(Encoder2 decoder) {
        decoder.getClass();
        Object newBuilder = newBuilder();
        int builderSize = builderSize(newBuilder);
        StructDecoder decodeStructure = decoder.beginStructure(getDescriptor());
        while (true) {
            // Each index is offset by the builder's starting size, so elements land after existing
            // contents: a builder already holding 3 items puts index 0 at slot 3. Index -1 ends
            // the loop, and endStructure runs before the result is built.
            int decodeElementIndex = decodeStructure.decodeElementIndex(getDescriptor());
            if (decodeElementIndex != -1) {
                readElement(decodeStructure, builderSize + decodeElementIndex, newBuilder);
            } else {
                decodeStructure.endStructure(getDescriptor());
                return buildResult(newBuilder);
            }
        }
    }

    public abstract void readElement(StructDecoder structDecoder, int i, Object obj);

    public Object buildResult(Object builder) {
        Counter boxed = (Counter) builder;
        boxed.getClass();
        return boxed.build();
    }

    public Object newBuilder() {
        return new ArrayList();
    }

    public int builderSize(Object builder) {
        Counter boxed = (Counter) builder;
        boxed.getClass();
        return boxed.position();
    }

    public int collectionSize(Object any) {
        Collection collection = (Collection) any;
        collection.getClass();
        return collection.size();
    }

    public Iterator iteratorOf(Object any) {
        Collection collection = (Collection) any;
        collection.getClass();
        return collection.iterator();
    }

    public Object toBuilder(Object any) {
        boolean[] booleanArray = (boolean[]) any;
        booleanArray.getClass();
        BooleanArrayBuilder arrayBuilder = new BooleanArrayBuilder();
        arrayBuilder.buffer = booleanArray;
        arrayBuilder.position = booleanArray.length;
        arrayBuilder.ensureCapacity(10);
        return arrayBuilder;
    }
}
