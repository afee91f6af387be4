/*
 * Reusable two-double point drawn from a shared ItemPool. obtain takes an instance from the pool
 * and overwrites its coordinates, recycle returns it, and newInstance builds fresh points for the
 * pool.
 */
package unnamed;

public final class PooledPointD extends PoolItem {
    public static final ItemPool POOL;
    public double x = 0.0;
    public double y = 0.0;

    static {
        // Pool of 64 built from a prototype point, with refillRatio set to half.
        ItemPool pool = ItemPool.create(64, new PooledPointD());
        POOL = pool;
        pool.refillRatio = 0.5f;
    }

    public static PooledPointD obtain(double x, double y) {
        // A pooled instance can still carry old coordinates, so both are overwritten before it is
        // returned.
        PooledPointD inst = (PooledPointD) POOL.get();
        inst.x = x;
        inst.y = y;
        return inst;
    }

    public static void recycle(PooledPointD pooledPointD) {
        POOL.recycle(pooledPointD);
    }

    @Override
    public final PoolItem newInstance() {
        return new PooledPointD();
    }

    @Override
    public final String toString() {
        return "MPPointD, x: " + this.x + ", y: " + this.y;
    }
}
