/*
 * Stores protobuf fields as parallel arrays of tags and values, computes their encoded size and
 * writes them back out. addField appends to a mutable instance, growing both arrays through
 * ensureCapacity. getSerializedSize and writeTo walk the same first count entries and choose the
 * value's Java type from the tag's wire type: Long for varint and fixed64, ByteStringField for
 * length-delimited, a nested UnknownFields for groups, and Integer for fixed32. DEFAULT_INSTANCE
 * is empty and immutable, so adding to it throws, while newInstance gives a mutable instance with
 * room for eight fields.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFields {
    public static final UnknownFields DEFAULT_INSTANCE = new UnknownFields(0, new int[0], new Object[0], false);
    /**
     * Number of used slots in tags and objects; slots from count up to the array length are spare
     * capacity.
     */
    public int count;
    public Object[] objects;
    public int[] tags;
    public boolean mutable;
    /**
     * Cached result of getSerializedSize; -1 means it has not been computed yet.
     */
    public int memoizedSize = -1;

    public UnknownFields(int count, int[] tags, Object[] objects, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    public static UnknownFields newInstance() {
        return new UnknownFields(0, new int[8], new Object[8], true);
    }

    /**
     * Sums each field's tag size and payload size, then caches the total in memoizedSize, so later
     * calls return the first computed value. Example: tag 13 gives field number 13 >>> 3 = 1 and
     * wire type 13 & 7 = 5, and is counted as the tag's size plus 4 bytes.
     */
    public final int getSerializedSize() {
        int fieldSize;
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        for (int index = 0; index < this.count; index++) {
            // Each tag holds the field number in the upper bits and the wire type in the lowest three.
            int tag = this.tags[index];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType == 2) {
                        ByteStringField byteStringField = (ByteStringField) this.objects[index];
                        int tagSize = ProtoEncoder.varint32Size(fieldNumber << 3);
                        int length = byteStringField.size();
                        size = ProtoUtil.addSize(length, length, tagSize, size);
                    } else {
                        if (wireType != 3) {
                            if (wireType != 5) {
                                // Any wire type other than 0, 1, 2, 3 or 5, including 4, fails
                                // here.
                                throw new IllegalStateException(new InvalidProtocolException());
                            }
                            ((Integer) this.objects[index]).getClass();
                            // The Integer cast just above only checks the stored type; a fixed32
                            // payload is always 4 bytes, so the value itself is not needed.
                            fieldSize = ProtoEncoder.varint32Size(fieldNumber << 3) + 4;
                        } else {
                            int tagSize = ProtoEncoder.varint32Size(fieldNumber << 3);
                            // A group counts its tag twice, for the start and end tags that
                            // writeTo emits around the nested fields, plus the nested fields' own
                            // size.
                            fieldSize = ((UnknownFields) this.objects[index]).getSerializedSize() + tagSize + tagSize;
                        }
                        size += fieldSize;
                    }
                } else {
                    ((Long) this.objects[index]).getClass();
                    // A fixed64 payload is always 8 bytes; the Long cast above only checks the
                    // stored type.
                    fieldSize = ProtoEncoder.varint32Size(fieldNumber << 3) + 8;
                    size += fieldSize;
                }
            } else {
                // Varint values take a variable number of bytes, so their size depends on the
                // value itself and not only on the wire type.
                long value = ((Long) this.objects[index]).longValue();
                size = ProtoEncoder.varint32Size(fieldNumber << 3) + ProtoEncoder.varint64Size(value) + size;
            }
        }
        this.memoizedSize = size;
        return size;
    }

    /**
     * Appends a tag and its value in arrival order; the value's Java type must match the tag's
     * wire type, or getSerializedSize and writeTo fail on the cast.
     */
    public final void addField(int tag, Object value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        // Grows both arrays first so that the slot at index count exists before it is written.
        ensureCapacity(this.count + 1);
        int[] tags = this.tags;
        int count = this.count;
        tags[count] = tag;
        this.objects[count] = value;
        this.count = count + 1;
    }

    /**
     * Writes each field, in the order it was added, to the ProtoEncoder held in
     * blockstoreCallbacks.target. A group is written as a start tag with wire type 3, then its
     * nested fields through a recursive call, then an end tag with wire type 4.
     */
    public final void writeTo(BlockstoreCallbacks blockstoreCallbacks) throws IOExceptionWrapper {
        if (this.count != 0) {
            for (int index = 0; index < this.count; index++) {
                int tag = this.tags[index];
                Object value = this.objects[index];
                int wireType = tag & 7;
                int fieldNumber = tag >>> 3;
                if (wireType != 0) {
                    if (wireType == 1) {
                        long longValue = ((Long) value).longValue();
                        ((ProtoEncoder) blockstoreCallbacks.target).writeFixed64(fieldNumber, longValue);
                    } else if (wireType == 2) {
                        ByteStringField byteStringField = (ByteStringField) value;
                        ((ProtoEncoder) blockstoreCallbacks.target).writeBytes(fieldNumber, byteStringField);
                    } else if (wireType == 3) {
                        ((ProtoEncoder) blockstoreCallbacks.target).writeTag(fieldNumber, 3);
                        ((UnknownFields) value).writeTo(blockstoreCallbacks);
                        ((ProtoEncoder) blockstoreCallbacks.target).writeTag(fieldNumber, 4);
                    } else {
                        // An unsupported wire type stops the write with a RuntimeException
                        // wrapping InvalidProtocolException, after the earlier fields have already
                        // been written.
                        if (wireType != 5) {
                            throw new RuntimeException(new InvalidProtocolException());
                        }
                        int intValue = ((Integer) value).intValue();
                        ((ProtoEncoder) blockstoreCallbacks.target).writeFixed32(fieldNumber, intValue);
                    }
                } else {
                    long longValue = ((Long) value).longValue();
                    ((ProtoEncoder) blockstoreCallbacks.target).writeVarint64(fieldNumber, longValue);
                }
            }
        }
    }

    /**
     * Grows to 1.5 times count, but to at least minCapacity and at least 8. Example: count 8 with
     * 8 slots and minCapacity 9 gives 8 + 4 = 12; an instance with zero-length arrays grows
     * straight to 8.
     */
    public final void ensureCapacity(int minCapacity) {
        int[] tags = this.tags;
        if (minCapacity > tags.length) {
            int count = this.count;
            int half = count / 2;
            int newCapacity = count + half;
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }
            if (newCapacity < 8) {
                newCapacity = 8;
            }
            // Both arrays are resized together so that one index always addresses a matching tag
            // and value.
            this.tags = Arrays.copyOf(tags, newCapacity);
            this.objects = Arrays.copyOf(this.objects, newCapacity);
        }
    }

    /**
     * Two instances are equal when their first count tags and values match in order; spare
     * capacity, the mutable flag and memoizedSize are ignored.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFields)) {
            return false;
        }
        UnknownFields other = (UnknownFields) obj;
        int count = this.count;
        if (count != other.count) {
            return false;
        }
        int[] tags = this.tags;
        int[] otherTags = other.tags;
        for (int index = 0; index < count; index++) {
            if (tags[index] != otherTags[index]) {
                return false;
            }
        }
        Object[] objects = this.objects;
        Object[] otherObjects = other.objects;
        int objectCount = this.count;
        for (int index = 0; index < objectCount; index++) {
            if (!objects[index].equals(otherObjects[index])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mixes count, the tags and the value hashes over the same first count entries that equals
     * compares, so equal instances hash alike.
     */
    @Override
    public final int hashCode() {
        int count = this.count;
        int countHash = (count + 527) * 31;
        int[] tags = this.tags;
        int objectsHash = 17;
        int tagsHash = 17;
        for (int index = 0; index < count; index++) {
            tagsHash = (tagsHash * 31) + tags[index];
        }
        int combined = (countHash + tagsHash) * 31;
        Object[] objects = this.objects;
        int objectCount = this.count;
        for (int index = 0; index < objectCount; index++) {
            objectsHash = (objectsHash * 31) + objects[index].hashCode();
        }
        return combined + objectsHash;
    }
}
