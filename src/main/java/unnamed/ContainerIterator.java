/*
 * One Iterator whose behaviour is chosen by the kind byte fixed at construction. It walks an a0
 * list, an Object array, the e array of a q50 via a countdown, a primitive array whose elements
 * come back wrapped in sx1, xx1, cy1 or ky1, or the children of a ViewGroup. hasNext and next
 * branch on kind and share the position cursor. remove throws for kinds 0 to 6; only the ViewGroup
 * case deletes the child most recently returned by next.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ContainerIterator implements Iterator, yq0 {
    /**
     * Cursor shared by hasNext, next and remove. For most kinds it is the index of the next
     * element; for kind 2 it counts down from q50.c. It is 0 unless a constructor sets it.
     */
    public int position;
    // Backing source: 0 list, 1 object array, 2 serial descriptor, 3-6 primitive arrays, otherwise a ViewGroup
    public final byte kind;
    public final Object source;
    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return position < ((a0)source).b();
            case 1:
                return position < ((Object[])source).length;
            case 2:
                return position > 0;
            case 3:
                return position < ((byte[])source).length;
            case 4:
                return position < ((int[])source).length;
            case 5:
                return position < ((long[])source).length;
            case 6:
                return position < ((short[])source).length;
            default:
                return position < ((ViewGroup)source).getChildCount();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                // Exhaustion is checked first. When empty, ErrorReporter.reportEmpty runs, and if
                // that call returns, null comes back with position unchanged.
                if (hasNext()) {
                    return ((a0)source).get(position++);
                } else {
                    ErrorReporter.reportEmpty();
                    return null;
                }
            case 1:
            {
                Object[] array = (Object[]) source;
                // Post-increment takes the index before bounds are known, so the catch steps
                // position back to keep the iterator where it was. E.g. on a 2-element array a
                // third next() leaves position at 2 and throws NoSuchElementException.
                int index = position++;
                try {
                    return array[index];
                } catch (ArrayIndexOutOfBoundsException e) {
                    --position;
                    throw new NoSuchElementException(e.getMessage());

                }
            }
            case 2:
            {
                s71 serial = (q50) source;
                // Counts down but reads forward. With c = 3, positions 3, 2, 1 read e[0], e[1],
                // e[2], and hasNext turns false at position 0.
                int index = serial.c - position--;
                return serial.e[index];
            }
            case 3:
            {
                // Kinds 3 to 6 check bounds before position moves, so a failed call leaves the
                // iterator unchanged. The exception message is the offending index.
                int index = position;
                if (index < (((byte[]) source).length)) {
                    position++;
                    byte value = ((byte[]) source)[index];
                    return new sx1(value);
                }
                throw new NoSuchElementException(String.valueOf(index));
            }
            case 4:
            {
                int index = position;
                if (index < (((int[]) source).length)) {
                    position++;
                    int value = ((int[]) source)[index];
                    return new xx1(value);
                }
                throw new NoSuchElementException(String.valueOf(index));
            }
            case 5:
            {
                int index = position;
                if (index < (((long[]) source).length)) {
                    position++;
                    long value = ((long[]) source)[index];
                    return new cy1(value);
                }
                throw new NoSuchElementException(String.valueOf(index));
            }
            case 6:
            {
                int index = position;
                if (index < (((short[]) source).length)) {
                    position++;
                    short value = ((short[]) source)[index];
                    return new ky1(value);
                }
                throw new NoSuchElementException(String.valueOf(index));
            }
            default:
            {
                // getChildAt gives null for a missing index, which is turned into
                // IndexOutOfBoundsException. Position has already advanced by then.
                View view = ((ViewGroup)source).getChildAt(position++);
                if (view == null) {
                    throw new IndexOutOfBoundsException();
                }
                return view;
            }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 6:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                // Steps back to the last child returned and removes it; the following child shifts
                // into that index, so the next call to next returns it. E.g. after next returned
                // child 2 (position 3), position becomes 2 and child 2 is removed.
                --position;
                ((ViewGroup)source).removeViewAt(position);
                break;
        }

    }

    /**
     * Kind 1 over an Object array, starting at index 0.
     */
    public ContainerIterator(Object[] array) {
        kind = 1;
        source = array;
    }

    /**
     * Kind 2 starts the countdown at source.c, so next yields c elements of source.e.
     */
    public ContainerIterator(q50 source) {
        kind = 2;
        this.source = source;
        position = source.c;
    }

    /**
     * General form for kind 0, kinds 3 to 6 and the ViewGroup default; position starts at 0. kind
     * must match the runtime type of source, or the casts in hasNext and next throw
     * ClassCastException.
     */
    public ContainerIterator(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }
}
