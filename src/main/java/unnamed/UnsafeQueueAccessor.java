/*
 * Updates queue node fields atomically through sun.misc.Unsafe, using field offsets looked up once
 * when the class loads. The compare-and-set methods target fields g, f and e of WaiterNode, and
 * the plain setters write fields a and b of WaitNode. readState and readWaiters keep retrying
 * until they swap in a sentinel, and they return the value that was there before. Loading the
 * class fails with a RuntimeException if Unsafe or any of the fields cannot be obtained.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeQueueAccessor extends UnsafeBase {
    public static final long nextOffset;
    public static final Unsafe UNSAFE;
    public static final long stateOffset;
    public static final long threadOffset;
    public static final long valueOffset;
    public static final long waitersOffset;

    // swaps in the sentinel and returns the previous value
    @Override
    public final StateValue readState(QueueNode node) {
        StateValue state;
        StateValue state2 = StateValue.CLEARED;
        // Returns at once without writing if the sentinel is already there. Otherwise the
        // compare-and-set is retried until no concurrent change intervenes. Afterwards the node
        // holds CLEARED, so a second call returns CLEARED.
        do {
            state = node.f;
            if (state2 == state) {
                break;
            }
        } while (!casState(node, state, state2));
        return state;
    }

    // swaps in the sentinel and returns the previous value
    @Override
    public final WaitNode readWaiters(QueueNode node) {
        WaitNode waiters;
        WaitNode root = WaitNode.TOMBSTONE;
        // Same swap as readState, on the waiters field with TOMBSTONE as the sentinel. Once
        // swapped, later calls return TOMBSTONE.
        do {
            waiters = node.g;
            if (root == waiters) {
                break;
            }
        } while (!casWaiters(node, waiters, root));
        return waiters;
    }

    @Override
    public final void setNext(WaitNode waitNode, WaitNode next) {
        // putObject is a plain, non-volatile store. Unlike the CAS methods, it carries no ordering
        // guarantee for other threads.
        UNSAFE.putObject(waitNode, nextOffset, next);
    }

    @Override
    public final void setThread(WaitNode waitNode, Thread thread) {
        UNSAFE.putObject(waitNode, threadOffset, thread);
    }

    @Override
    public final boolean casState(QueueNode node, StateValue expect, StateValue update) {
        return WidgetScheduler.casObjectField(UNSAFE, node, stateOffset, expect, update);
    }

    @Override
    public final boolean casValue(WaiterNode owner, Object expect, Object update) {
        return WidgetScheduler.casObjectField(UNSAFE, owner, valueOffset, expect, update);
    }

    @Override
    public final boolean casWaiters(WaiterNode parent, WaitNode expect, WaitNode update) {
        return WidgetScheduler.casObjectField(UNSAFE, parent, waitersOffset, expect, update);
    }

    static {
        Unsafe unsafe;
        try {
            // Unsafe.getUnsafe throws SecurityException for classes not loaded by the boot loader.
            // In that case the instance is fetched through a privileged action, and failure there
            // aborts class loading.
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException unused) {
            try {
                unsafe = (Unsafe) AccessController.doPrivileged(new PrivilegedUnsafeAction((byte) 0));
            } catch (PrivilegedActionException e) {
                throw new RuntimeException("Could not initialize intrinsics", e.getCause());
            }
        }
        try {
            // Offsets are found by field name through reflection, so renaming g, f, e, a or b
            // breaks class initialization with a RuntimeException.
            waitersOffset = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("g"));
            stateOffset = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("f"));
            valueOffset = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("e"));
            threadOffset = unsafe.objectFieldOffset(WaitNode.class.getDeclaredField("a"));
            nextOffset = unsafe.objectFieldOffset(WaitNode.class.getDeclaredField("b"));
            UNSAFE = unsafe;
        } catch (NoSuchFieldException e2) {
            throw new RuntimeException(e2);
        }
    }
}
